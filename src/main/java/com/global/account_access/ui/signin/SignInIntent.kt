/*
 * Sealed set of events the sign-in screen can send as MVI intents, each carrying only the data it
 * needs. Because the interface is sealed, a `when` over SignInIntent can be exhaustive, so a new
 * variant must be handled there.
 */
package com.global.account_access.ui.signin

import com.global.guacamole.mvi3.MviIntent

sealed interface SignInIntent : MviIntent {
    /**
     * Carries no data, so one shared instance serves every dispatch.
     */
    data object LoadPageIntent : SignInIntent

    data class OnSignInClickIntent(
        val email: String,
        val password: String,
        val originScreen: String
    ) : SignInIntent

    data class OnForgotPasswordClickIntent(
        val resetPasswordLink: String
    ) : SignInIntent

    data class OnFacebookClickIntent(
        val originScreen: String
    ) : SignInIntent

    data class OnAppleClickIntent(
        val originScreen: String
    ) : SignInIntent

    data class OnXClickIntent(
        val originScreen: String
    ) : SignInIntent

    data class OnCreateOneFreeIntent(
        val originScreen: String
    ) : SignInIntent
}
