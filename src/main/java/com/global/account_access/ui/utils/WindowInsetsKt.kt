/*
 * Builds padding from fixed per-side offsets plus the navigation bar insets and, by default, the
 * keyboard insets, so that content clears the system bars.
 */
package com.global.account_access.ui.utils

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun WindowInsets.Companion.addNavigationBarsPadding(
    left: Dp = 0.dp,
    top: Dp = 0.dp,
    right: Dp = 0.dp,
    bottom: Dp = 0.dp,
    includeIme: Boolean = true
): PaddingValues =
    WindowInsets(left, top, right, bottom).let { windowInsets ->
        windowInsets.add(WindowInsets.navigationBars).let {
            // WindowInsets.add sums each side. For example, bottom = 8dp, a 48dp navigation bar
            // and a 300dp open keyboard give 356dp of bottom padding.
            if (includeIme) {
                it.add(WindowInsets.ime)
            } else {
                it
            }
        }
    }.asPaddingValues()
