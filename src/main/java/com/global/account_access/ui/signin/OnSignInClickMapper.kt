/*
 * Builds a sign-in action by copying the email, password and origin screen from the intent, each
 * field passed by name.
 */
package com.global.account_access.ui.signin

internal object OnSignInClickMapper : (SignInIntent.OnSignInClickIntent) -> SignInAction.OnSignInClickAction {
    override fun invoke(intent: SignInIntent.OnSignInClickIntent): SignInAction.OnSignInClickAction =
        SignInAction.OnSignInClickAction(
            email = intent.email,
            password = intent.password,
            originScreen = intent.originScreen
        )
}
