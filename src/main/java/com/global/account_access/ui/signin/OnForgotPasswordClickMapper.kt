/*
 * Builds a forgot-password action from the intent's reset-password link, passed by name; the
 * intent carries no origin screen here.
 */
package com.global.account_access.ui.signin

internal object OnForgotPasswordClickMapper : (SignInIntent.OnForgotPasswordClickIntent) -> SignInAction.OnForgotPasswordClickAction {
    override fun invoke(intent: SignInIntent.OnForgotPasswordClickIntent): SignInAction.OnForgotPasswordClickAction =
        SignInAction.OnForgotPasswordClickAction(resetPasswordLink = intent.resetPasswordLink)
}
