/*
 * Wraps composable content in a Material theme built from app color resources, with content alpha
 * fixed at full opacity. AppTheme uses defaultColors unless a caller passes another palette.
 */
package com.global.ui_components.compose

import androidx.compose.material.Colors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import com.global.ui_components.R

@Composable
@Deprecated("Do not use this, use Design System", ReplaceWith("DesignSystemTheme"))
fun AppTheme(
    colors: Colors = defaultColors(),
    content: @Composable() () -> Unit
) {
    // Providing LocalContentAlpha inside MaterialTheme means text and icons under content draw at
    // alpha 1 rather than a faded value.
    MaterialTheme(
        colors = colors,
        content = {
            CompositionLocalProvider(
                LocalContentAlpha provides 1f,
                content = content
            )
        }
    )
}

/**
 * Reads color resources, so it must run during composition; colors not named here keep the
 * lightColors defaults.
 */
@Composable
fun defaultColors() = lightColors(
    primary = colorResource(R.color.global_primary),
    primaryVariant = colorResource(R.color.global_dark),
    secondary = colorResource(R.color.global_secondary),
    background = colorResource(R.color.layout_pebble),
    surface = colorResource(R.color.layout_cloud),
    onBackground = colorResource(R.color.text_color),
    onSurface = colorResource(R.color.text_color)
)
