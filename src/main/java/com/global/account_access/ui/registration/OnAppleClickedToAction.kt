/*
 * Maps the Apple click intent to the OnAppleClicked action object, ignoring the intent's contents.
 */
package com.global.account_access.ui.registration

internal object OnAppleClickedToAction : (RegistrationIntent.OnAppleClicked) -> RegistrationAction.OnAppleClicked {
    override fun invoke(clicked: RegistrationIntent.OnAppleClicked) = RegistrationAction.OnAppleClicked
}
