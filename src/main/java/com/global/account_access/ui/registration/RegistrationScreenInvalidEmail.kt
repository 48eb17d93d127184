/*
 * Renders the invalid-email error destination, which shows the email currently held in
 * registration state and sends the user's choices to the view model.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.global.account_access.ui.registration.error.InvalidEmailScreen

internal class RegistrationScreenInvalidEmail(
  private val showBack: MutableState<Boolean>,
  private val viewModel: RegistrationViewModel,
  private val stateDelegate: State<RegistrationState>
) {
  @Composable
  operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
    // Clears the back control on every composition, before the error screen is drawn.
    showBack.value = false
    InvalidEmailScreen(
      invalidEmail = stateDelegate.value.email.value,
      onIntent = RegistrationScreenInvalidEmailSendIntent(viewModel = viewModel)
    )
  }
}
