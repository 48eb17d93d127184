/*
 * Builds three fixed Compose brushes; the light and dark ones fade a color to its own fully
 * transparent form.
 */
package com.global.design_system.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Design system gradients.
 */
object DesignSystemGradient {

    val globalPlayer = Brush.linearGradient(
        0.00f to Color(0xFF67D9FA),
        0.318f to Color(0xFF50A5F2),
        1.00f to Color(0xFF2D54E7),
    )

    /**
     * A startX of Float.POSITIVE_INFINITY resolves to the drawn width, so opaque white sits at the
     * right edge and fades to clear at the left.
     */
    val light = Brush.horizontalGradient(
        0f to Color(0xFFFFFFFF),
        1f to Color(0x00FFFFFF),
        startX = Float.POSITIVE_INFINITY,
        endX = 0f,
    )

    val dark = Brush.verticalGradient(
        0f to Color(0xFF15171E),
        1f to Color(0x0015171E),
    )

}
