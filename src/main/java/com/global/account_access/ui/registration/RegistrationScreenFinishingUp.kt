/*
 * Renders the finishing-up registration destination by combining the account gate state with the
 * registration's finishingUp sub-state, and routes user actions back to the view model.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

import com.global.account_access.ui.account_gate.AccountGateState

internal class RegistrationScreenFinishingUp(
  private val showBack: MutableState<Boolean>,
  private val viewModel: RegistrationViewModel,
  private val accountGateStateDelegate: State<AccountGateState>,
  private val stateDelegate: State<RegistrationState>
) {
  @Composable
  operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
    // Both delegates are read during composition, so a change in either state recomposes this
    // screen with fresh values.
    FinishingUpScreen(
      accountGateStateDelegate.value,
      state = stateDelegate.value.finishingUp,
      showBack = showBack,
      onIntent = RegistrationScreenFinishingUpSendIntent(viewModel = viewModel)
    )
  }
}
