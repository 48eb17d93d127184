package com.global.ui_components.compose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Pixels to dp at this density, e.g. 300px at 3x density is 100dp.
 */
fun Density.toDp(px: Int): Dp = px.toDp()
