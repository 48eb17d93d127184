/*
 * Shows the gender step with the gender field of the current registration state and passes its
 * intents to the view model.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

internal class GenderContent(
    private val viewModel: RegistrationViewModel,
    private val stateDelegate: State<RegistrationState>
) {
    /**
     * The state is read inside composition, so a new gender value or validation result redraws the
     * screen.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        GenderScreen(
            state = stateDelegate.value.gender,
            onIntent = RegistrationGenderSendIntent(viewModel)
        )
    }
}
