/*
 * Shows the postcode step of registration: the screen gets the postcode part of the shared
 * registration state, and its intents go to the view model.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class PostcodeContent(
    private val viewModel: RegistrationViewModel,
    private val state: State<RegistrationState>
)
{

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // Reading state.value here subscribes this composable, so the screen recomposes with each
        // new registration state.
        PostcodeScreen(
            state = state.value.postcode,
            onIntent = viewModel::sendIntent
        )
    }
}
