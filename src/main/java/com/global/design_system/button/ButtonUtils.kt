/*
 * Helpers for the design-system buttons: two composables animate a fill and a text color between
 * the primary and pressed values of a ColorScheme, ButtonText draws a centered uppercase label,
 * CircularProgress draws a 24dp spinner colored by Level, getOpacity picks an alpha, and setBorder
 * optionally adds a 2dp outline. The color helpers return the current animation frame, so they
 * must run in composition, and recomposition picks up each new frame.
 */
package com.global.design_system.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.global.design_system.theme.DesignSystem

import java.util.Locale

private const val OPACITY_HIGH = 1.0f
private const val OPACITY_MEDIUM = 0.5f
private const val OPACITY_LOW = 0.3f

@Composable
fun getPressedColorAnimation(
    enabled: Boolean,
    pressed: Boolean,
    buttonColor: ColorScheme,
    forceDefault: Boolean
): Color {
    val primaryColor = buttonColor.primaryColor
    val pressedColor = buttonColor.pressedColor
    // Only an enabled, pressed, non-forced state targets pressedColor; any other combination
    // targets primaryColor, and the change between targets is animated.
    val buttonPressedColor: State<Color> = animateColorAsState(
        targetValue = if (!enabled || !pressed || forceDefault) primaryColor else pressedColor,
        label = "pressed"
    )
    return buttonPressedColor.value
}

@Composable
fun getPressedTextColorAnimation(
    enabled: Boolean,
    pressed: Boolean,
    forceDefault: Boolean,
    buttonTextColor: ColorScheme
): Color {
    val textPrimaryColor = buttonTextColor.textPrimaryColor
    val textPressedColor = buttonTextColor.textPressedColor
    // Same rule as the fill: enabled=true, pressed=true, forceDefault=false gives
    // textPressedColor; flipping any one flag returns to textPrimaryColor.
    val buttonTextPressedColor: State<Color> = animateColorAsState(
        targetValue = if (!enabled || !pressed || forceDefault) textPrimaryColor else textPressedColor,
        label = "text changes color"
    )
    return buttonTextPressedColor.value
}

@Composable
fun ButtonText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier
) {
    Text(
        text = text.uppercase(Locale.ROOT),
        modifier = modifier.padding(horizontal = DesignSystem.spacing.x6, vertical = 0.dp),
        color = color,
        textAlign = TextAlign.Center,
        style = DesignSystem.font.systemTextMBold,
    )
}

@Composable
internal fun CircularProgress(
    level: Level
) {
    Box(modifier = Modifier.height(IntrinsicSize.Min), contentAlignment = Alignment.Center) {
        // The when has no else branch, so every Level value needs its own spinner color here.
        val color = when (level) {
            Level.SURFACE -> DesignSystem.color.interactiveOnDefault
            Level.ON -> DesignSystem.color.interactivePrimaryDefault
        }

        CircularProgressIndicator(
            modifier = Modifier
                .wrapContentHeight()
                .size(24.dp)
                .height(IntrinsicSize.Min)
                .align(Alignment.Center),
            color = color
        )
    }
}

/**
 * Enabled always gives 1.0; disabled gives 0.5 for Level.ON and 0.3 otherwise, e.g. (SURFACE,
 * false) gives 0.3.
 */
internal fun getOpacity(level: Level, isEnabled: Boolean): Float {
    val onBackground = level.isOnBackground()
    return if (isEnabled) {
        OPACITY_HIGH
    } else {
        if (onBackground) OPACITY_MEDIUM else OPACITY_LOW
    }
}

private fun Level.isOnBackground(): Boolean = this == Level.ON

private fun Modifier.buttonBorder(
    color: Color,
    shape: RoundedCornerShape
): Modifier {
    return border(
        width = 2.dp,
        color = color,
        shape = shape
    )
}

internal fun Modifier.setBorder(
    isOutlined: Boolean,
    color: Color,
    shape: RoundedCornerShape
): Modifier {
    // Returning this unchanged lets callers chain setBorder whether or not the button is outlined.
    return if (isOutlined) {
        buttonBorder(color, shape)
    } else {
        this
    }
}
