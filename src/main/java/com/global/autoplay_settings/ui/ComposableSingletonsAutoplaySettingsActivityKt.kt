/*
 * Holds a composable lambda that renders AutoplaySettingsContent with no arguments.
 */
package com.global.autoplay_settings.ui

import androidx.compose.runtime.Composable

internal val lambda1: @Composable () -> Unit =
    @Composable { AutoplaySettingsContent() }
