/*
 * Builds a new X-click action that copies across only the intent's origin screen.
 */
package com.global.account_access.ui.signin

internal object OnXClickMapper : (SignInIntent.OnXClickIntent) -> SignInAction.OnXClickAction {
    override fun invoke(intent: SignInIntent.OnXClickIntent): SignInAction.OnXClickAction =
        SignInAction.OnXClickAction(intent.originScreen)
}
