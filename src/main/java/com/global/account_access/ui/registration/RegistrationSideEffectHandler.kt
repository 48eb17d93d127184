/*
 * Turns each registration side effect into one UI action: a route with a progress query, a
 * snackbar error, a back-stack pop, or a loading intent sent back to the view model.
 */
package com.global.account_access.ui.registration

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun handleRegistrationSideEffects(
    effects: RegistrationSideEffects,
    navController: NavHostController,
    scope: CoroutineScope,
    viewModel: RegistrationViewModel,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    when (effects) {
        is RegistrationSideEffects.Navigate -> {
            // The progress rides in the route string as a query argument, and the options come
            // from the whole effect.
            navController.navigate(
                "${effects.route.screen}?progress=${effects.progress.asPercentileFloat()}",
                navigateOptions(effects, navController),
            )
        }

        is RegistrationSideEffects.Error -> {
            // The error is shown inside a launched coroutine, so this handler returns without
            // waiting for the snackbar.
            scope.launch {
                showRegistrationError(snackbarHostState, effects, context)
            }
        }

        is RegistrationSideEffects.PopBackTo -> {
            // With inclusive false the target route stays on top, and saveState false drops the
            // popped screens' state.
            navController.popBackStack(
                route = effects.route.screen,
                inclusive = false,
                saveState = false,
            )
        }

        is RegistrationSideEffects.Loading -> {
            // Loading visibility goes back to the view model as an intent instead of being changed
            // here.
            viewModel.sendIntent(RegistrationIntent.Loading(effects.isVisible))
        }
    }
}
