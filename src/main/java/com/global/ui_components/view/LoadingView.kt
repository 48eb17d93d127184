/*
 * Shows a circular progress spinner placed inside a box by the given alignment, top-centre and
 * white unless overridden.
 */
package com.global.ui_components.view

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopCenter,
    color: Color = Color.White
) {
    Box(
        modifier = modifier,
        contentAlignment = alignment
    ) {
        CircularProgressIndicator(color = color)
    }
}
