package com.global.design_system.theme

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.window.core.layout.WindowSizeClass

/**
 * Whether the system is in dark mode.
 */
@Composable
fun isDarkThemeEnabled(): Boolean = isSystemInDarkTheme()

/**
 * The window size class of the current configuration's screen size.
 */
@Suppress("DEPRECATION")
@Composable
fun currentWindowSizeClass(): WindowSizeClass {
    val configuration = LocalConfiguration.current
    return WindowSizeClass.compute(configuration.screenWidthDp.toFloat(), configuration.screenHeightDp.toFloat())
}

/**
 * In previews and non-activity contexts the configuration is all there is, so this is the same
 * computation.
 */
@Composable
fun currentPreviewWindowSizeClass(): WindowSizeClass = currentWindowSizeClass()

/**
 * Takes the full width of the parent.
 */
fun Modifier.widthFill(): Modifier = this.fillMaxWidth()

/**
 * Takes only the width of the content.
 */
fun Modifier.widthHug(): Modifier = this.wrapContentWidth()

/**
 * Preview of one component, light and dark.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DesignSystemComponentPreview

/**
 * Preview of a whole screen on a phone, light and dark.
 */
@Preview(name = "Light", showBackground = true, showSystemUi = true)
@Preview(name = "Dark", showBackground = true, showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DesignSystemScreenPreview
