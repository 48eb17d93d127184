/*
 * Draws a horizontal progress track with two overlapping bars, a secondary one behind a primary
 * one, each filling a fraction of the track's width from the left edge.
 */
package com.global.ui_components.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.global.design_system.theme.DesignSystem

@Composable
fun MultipleLinearProgressIndicator(
    modifier: Modifier = Modifier,
    primaryProgress: Float,
    secondaryProgress: Float,
    height: Dp,
    primaryColor: Color = DesignSystem.color.primary,
    secondaryColor: Color = DesignSystem.color.transparent40,
    backgroundColor: Color = DesignSystem.color.borderDefault,
    clipShape: RoundedCornerShape = RoundedCornerShape(0.dp)
) {
    // Clip comes before background, so the track color and both inner bars are cut to the rounded
    // shape; the width comes only from the caller's modifier.
    Box(
        modifier = modifier
            .clip(clipShape)
            .background(backgroundColor)
            .height(height),
        contentAlignment = Alignment.TopStart
    ) {
        // Each progress value is a fraction of the track width, so 0.4 on a 200dp track gives an
        // 80dp bar.
        Box(
            modifier = Modifier
                .background(secondaryColor)
                .fillMaxHeight()
                .fillMaxWidth(secondaryProgress)
        )
        // Drawn last, so the primary bar paints over the secondary one wherever the two overlap.
        Box(
            modifier = Modifier
                .background(primaryColor)
                .fillMaxHeight()
                .fillMaxWidth(primaryProgress)
        )
    }

}
