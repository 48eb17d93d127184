package com.global.design_system.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing steps of 4dp: x1 = 4dp, x2 = 8dp … x10 = 40dp.
 */
data class CustomSpacing(
    val x0: Dp = 0.dp,
    val x1: Dp = 4.dp,
    val x2: Dp = 8.dp,
    val x3: Dp = 12.dp,
    val x4: Dp = 16.dp,
    val x5: Dp = 20.dp,
    val x6: Dp = 24.dp,
    val x7: Dp = 28.dp,
    val x8: Dp = 32.dp,
    val x9: Dp = 36.dp,
    val x10: Dp = 40.dp
)

/**
 * Corner radii.
 */
data class CustomRadius(
    val none: Dp = 0.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val full: Dp = 999.dp
)

/**
 * Gradients, from DesignSystemGradient.
 */
data class CustomGradients(
    val globalPlayer: Brush = DesignSystemGradient.globalPlayer
)

/**
 * Shadow modifiers, from DesignSystemShadow.
 */
data class CustomShadows(
    val none: Modifier = DesignSystemShadow.none,
    val low: Modifier = DesignSystemShadow.low,
    val medium: Modifier = DesignSystemShadow.medium,
    val high: Modifier = DesignSystemShadow.high
)
