/*
 * Maps the try-another-email click intent to the TryAnotherEmailClicked action object, ignoring
 * the intent's contents.
 */
package com.global.account_access.ui.registration

internal object TryAnotherEmailClickedToAction : (RegistrationIntent.TryAnotherEmailClicked) -> RegistrationAction.TryAnotherEmailClicked {
    override fun invoke(clicked: RegistrationIntent.TryAnotherEmailClicked) = RegistrationAction.TryAnotherEmailClicked
}
