/*
 * Composable shells for the design system's buttons. ButtonBox draws a 44dp rounded pill with a
 * background, an optional border from setBorder, ripple-free click handling and a loading state.
 * ButtonOutlinedBox forwards to ButtonBox with the border turned on. TextBox gives a bare label
 * the same height and click behaviour. Callers supply the colours, the opacity and the interaction
 * source.
 */
package com.global.design_system.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Opacity and isEnabled are separate inputs, so a dimmed look for a disabled button has to come
 * from the caller's opacity value.
 */
@Composable
fun ButtonBox(
    color: Color,
    text: String,
    textColor: Color,
    isEnabled: Boolean,
    opacity: Float,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    isOutlined: Boolean = false,
    isLoading: Boolean = false,
    level: Level,
) {
    // One shape is shared by clip, background and border so that all three follow the same 24dp
    // corners.
    val shape = RoundedCornerShape(24.dp)
    // Alpha wraps everything, including the border and spinner. Clicks are blocked while loading:
    // isEnabled = true with isLoading = true still gives enabled = false.
    Box(
        modifier = modifier
            .alpha(opacity)
            .clip(shape)
            .height(44.dp)
            .background(color = color, shape = shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled && !isLoading,
                onClick = onClick,
            ).setBorder(isOutlined, textColor, shape),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner and the label are both centred in the Box, so they overlap exactly.
        if (isLoading) CircularProgress(level)
        // The text stays in the layout while loading so the button keeps its size
        ButtonText(
            text = text,
            color = textColor,
            modifier = when {
                isLoading -> Modifier.alpha(0f)
                else -> Modifier
            }
        )
    }
}

@Composable
fun ButtonOutlinedBox(
    color: Color,
    text: String,
    textColor: Color,
    isEnabled: Boolean,
    opacity: Float,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    level: Level,
    modifier: Modifier = Modifier,
) {
    // isLoading keeps its default of false here, so the outlined variant never shows the spinner.
    ButtonBox(
        color = color,
        text = text,
        textColor = textColor,
        isEnabled = isEnabled,
        opacity = opacity,
        onClick = onClick,
        interactionSource = interactionSource,
        modifier = modifier,
        isOutlined = true,
        level = level,
    )
}

@Composable
fun TextBox(
    text: String,
    textColor: Color,
    isEnabled: Boolean,
    opacity: Float,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
) {
    // The fixed 44dp height set after wrapContentHeight decides the size, and Arrangement.Center
    // centres the label within it.
    Column(
        modifier = modifier
            .alpha(opacity)
            .wrapContentHeight()
            .height(height = 44.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled,
                onClick = onClick
            )
        ,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ButtonText(
            text = text,
            color = textColor,
        )
    }
}
