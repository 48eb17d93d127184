/*
 * Builds a new Facebook-click action that copies across only the intent's origin screen field.
 */
package com.global.account_access.ui.signin

internal object OnFacebookClickMapper : (SignInIntent.OnFacebookClickIntent) -> SignInAction.OnFacebookClickAction {
    override fun invoke(intent: SignInIntent.OnFacebookClickIntent): SignInAction.OnFacebookClickAction =
        SignInAction.OnFacebookClickAction(intent.originScreen)
}
