/*
 * Renders the additional-data step of registration as a navigation destination and passes along
 * the name of the screen the user came from.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

import com.global.account_access.ui.signin.AdditionalDataFragmentContent

internal class RegistrationScreenAdditionalData(
  private val showBack: MutableState<Boolean>,
  private val originScreen: String
) {
  @Composable
  operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
    // Hides the back control each time this destination composes.
    showBack.value = false
    AdditionalDataFragmentContent(originScreen = originScreen)
  }
}
