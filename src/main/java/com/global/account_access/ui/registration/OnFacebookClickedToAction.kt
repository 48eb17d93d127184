/*
 * Maps the Facebook click intent to the OnFacebookClicked action object, ignoring the intent's
 * contents.
 */
package com.global.account_access.ui.registration

internal object OnFacebookClickedToAction : (RegistrationIntent.OnFacebookClicked) -> RegistrationAction.OnFacebookClicked {
    override fun invoke(clicked: RegistrationIntent.OnFacebookClicked) = RegistrationAction.OnFacebookClicked
}
