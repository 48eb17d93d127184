/*
 * Shows the country step of registration: the screen gets the country part of the shared
 * registration state, and its intents go to the view model.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class CountryContent(
    private val viewModel: RegistrationViewModel,
    private val state: State<RegistrationState>
)
{

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Reading state.value during composition makes this step recompose whenever the
        // registration state changes.
        CountryScreen(
            state = state.value.country,
            onIntent = viewModel::sendIntent
        )
    }
}
