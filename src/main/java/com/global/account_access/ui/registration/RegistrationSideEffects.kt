/*
 * Lists the one-shot registration events that handleRegistrationSideEffects maps to navigation,
 * snackbar errors, back-stack pops or loading intents; the sealed type keeps that when exhaustive.
 */
package com.global.account_access.ui.registration

sealed interface RegistrationSideEffects {
    data class Error(val error: RegistrationError) : RegistrationSideEffects
    data class Navigate(
        val route: RegistrationRoute,
        val progress: RegistrationProgress,
        val needClearBackStack: Boolean = false,
    ) : RegistrationSideEffects

    data class PopBackTo(val route: RegistrationRoute) : RegistrationSideEffects
    data class Loading(val isVisible: Boolean) : RegistrationSideEffects
}
