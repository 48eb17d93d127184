/*
 * Renders the registration confirmation destination from the current registration state and
 * forwards user actions to the view model as intents.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

internal class RegistrationScreenConfirmation(
  private val showBack: MutableState<Boolean>,
  private val viewModel: RegistrationViewModel,
  private val stateDelegate: State<RegistrationState>
) {
  @Composable
  operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
    // createdUser is read from the latest state on each recomposition, and showBack is passed down
    // rather than set here.
    ConfirmationScreen(
      user = stateDelegate.value.createdUser,
      showBack = showBack,
      onIntent = RegistrationScreenConfirmationSendIntent(viewModel = viewModel)
    )
  }
}
