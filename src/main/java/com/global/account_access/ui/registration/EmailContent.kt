/*
 * Shows the email step of registration: the screen gets the loading flag and the email part of the
 * shared state, and its intents go to the view model.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class EmailContent(
    private val showBack: MutableState<Boolean>,
    private val viewModel: RegistrationViewModel,
    private val state: State<RegistrationState>
)
{

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Sets the shared showBack flag to true on every composition of this step, so the flag is
        // true while the email screen is shown.
        showBack.value = true

        EmailScreen(
            isLoading = state.value.isLoading,
            state = state.value.email,
            onIntent = viewModel::sendIntent
        )
    }
}
