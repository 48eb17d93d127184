/*
 * Turns a registration error side effect into snackbar text and shows it.
 */
package com.global.account_access.ui.registration

import android.content.Context

import androidx.compose.material.SnackbarHostState

internal suspend fun showRegistrationError(
    snackbarHostState: SnackbarHostState,
    effects: RegistrationSideEffects,
    context: Context
) {
    // Suspends until the snackbar closes; a non-Error effect makes the cast throw.
    snackbarHostState.showSnackbar(
        (effects as RegistrationSideEffects.Error).error.toDisplayString(context)
    )
}
