/*
 * Draws the date-of-birth step from the view model's current state and sends the screen's intents
 * to RegistrationViewModel.sendIntent.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

internal class DateOfBirthContent(
    private val viewModel: RegistrationViewModel,
    private val stateDelegate: State<RegistrationState>
) {
    /**
     * Reading stateDelegate.value inside composition makes this step redraw whenever the
     * registration state changes.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        DateOfBirthScreen(
            state = stateDelegate.value.dateOfBirth,
            onIntent = RegistrationDateOfBirthSendIntent(viewModel)
        )
    }
}
