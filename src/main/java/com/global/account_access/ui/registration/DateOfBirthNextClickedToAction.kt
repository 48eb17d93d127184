/*
 * Converts the date-of-birth Next intent into its action, copying the intent's date of birth
 * across unchanged.
 */
package com.global.account_access.ui.registration

internal object DateOfBirthNextClickedToAction : (RegistrationIntent.DateOfBirthNextClicked) -> RegistrationAction.DateOfBirthNextClicked {
    override fun invoke(intent: RegistrationIntent.DateOfBirthNextClicked) = RegistrationAction.DateOfBirthNextClicked(dateOfBirth = intent.dateOfBirth)
}
