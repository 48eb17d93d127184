/*
 * Holds one shared composable that shows a snackbar for the given SnackbarData, using the design
 * system's critical colour for its background.
 */
package com.global.choose_audience.ui.view

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.global.design_system.theme.DesignSystem

object ComposableSingletonsManageAudienceContentKt {
  // Snackbar shown on the critical (error) background colour
  @JvmField
  val lambda_1: @Composable (SnackbarData) -> Unit = {
    Snackbar(
      snackbarData = it,
      backgroundColor = DesignSystem.color.interactiveCriticalDefault,
    )
  }
}
