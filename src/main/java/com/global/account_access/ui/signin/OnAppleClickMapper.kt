/*
 * Builds a new Apple-click action that carries over only the intent's origin screen.
 */
package com.global.account_access.ui.signin

internal object OnAppleClickMapper : (SignInIntent.OnAppleClickIntent) -> SignInAction.OnAppleClickAction {
    override fun invoke(intent: SignInIntent.OnAppleClickIntent): SignInAction.OnAppleClickAction =
        SignInAction.OnAppleClickAction(intent.originScreen)
}
