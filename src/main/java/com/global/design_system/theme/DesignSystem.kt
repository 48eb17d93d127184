/*
 * Exposes each token group of the design system as a getter that reads its composition local, so
 * the values are whatever the nearest provider set and can be read only from composable code.
 */
package com.global.design_system.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.window.core.layout.WindowSizeClass

/**
 * The design system tokens of the nearest DesignSystemTheme. Reading any of them outside a
 * DesignSystemTheme throws.
 */
object DesignSystem {
    val color: CustomColors
        @Composable @ReadOnlyComposable get() = LocalCustomColors.current

    val gradient: CustomGradients
        @Composable @ReadOnlyComposable get() = LocalCustomGradients.current

    val font: CustomFonts
        @Composable @ReadOnlyComposable get() = LocalCustomFonts.current

    val spacing: CustomSpacing
        @Composable @ReadOnlyComposable get() = LocalCustomSpacing.current

    val shadow: CustomShadows
        @Composable @ReadOnlyComposable get() = LocalCustomShadows.current

    val radius: CustomRadius
        @Composable @ReadOnlyComposable get() = LocalCustomRadius.current

    /**
     * The window size class is read from a composition local like the tokens, so a provider above
     * can override it.
     */
    val windowSizeClass: WindowSizeClass
        @Composable @ReadOnlyComposable get() = LocalWindowSizeClass.current
}
