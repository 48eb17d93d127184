/*
 * Defines the sign-in screen's MviAction values: the Apple, Facebook, X and create-one actions
 * carry originScreen, sign-in adds email and password to it, forgot-password carries a reset link,
 * and page loading carries no data.
 */
package com.global.account_access.ui.signin

import com.global.guacamole.mvi3.MviAction

sealed class SignInAction : MviAction {
    data class OnAppleClickAction(
        val originScreen: String,
    ) : SignInAction()

    data class OnFacebookClickAction(
        val originScreen: String,
    ) : SignInAction()

    data class OnForgotPasswordClickAction(
        val resetPasswordLink: String,
    ) : SignInAction()

    data class OnCreateOneFreeAction(
        val originScreen: String,
    ) : SignInAction()

    data class OnSignInClickAction(
        val email: String,
        val password: String,
        val originScreen: String,
    ) : SignInAction()

    data class OnXClickAction(
        val originScreen: String,
    ) : SignInAction()

    /**
     * A single shared instance with no fields.
     */
    data object LoadPageAction : SignInAction()
}
