/*
 * Maps the gender-step Next intent to its action, copying the intent's gender value across.
 */
package com.global.account_access.ui.registration

internal object GenderNextClickedToAction : (RegistrationIntent.GenderNextClicked) -> RegistrationAction.GenderNextClicked {
    override fun invoke(intent: RegistrationIntent.GenderNextClicked) = RegistrationAction.GenderNextClicked(gender = intent.gender)
}
