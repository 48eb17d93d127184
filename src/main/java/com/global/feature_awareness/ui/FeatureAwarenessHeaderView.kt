/*
 * Draws a centred header block: a caller-supplied logo, then, only when a Header is given, a bold
 * white title, a small gap and a subtitle in a resource colour. A preview renders it inside the
 * app theme with sample text.
 */
package com.global.feature_awareness.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.global.feature_awareness.R
import com.global.feature_awareness.domain.model.Header
import com.global.ui_components.compose.AppTheme
import com.global.ui_components.compose.TextAppearance

@Composable
fun FeatureAwarenessHeaderView(
    headerLogo: @Composable () -> Unit,
    header: Header? = null,
) {
    // Side padding comes from a dimension resource, so both text lines wrap within the same
    // margins.
    Column(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.space_2x)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo slot is always drawn, so a null header gives a block with only the logo.
        headerLogo.invoke()
        if (header != null) {
            Text(
                text = header.title,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = TextAppearance.bear,
            )
            // The gap sits inside the null check, so no stray space appears when there is no text.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.space_1x)))
            Text(
                text = header.subtitle,
                color = colorResource(R.color.layout_pebble),
                textAlign = TextAlign.Center,
                style = TextAppearance.dog,
            )
        }
    }
}

@Preview
@Composable
fun HeaderContentPreview() {
    val header = Header(
        "Connect Alexa to your Global Player account to unlock its full potential.",
        "A quick one-time setup to enjoy the full potential of Global Player on Alexa.",
    )
    AppTheme {
        // An empty logo lambda lets the preview show the text alone.
        FeatureAwarenessHeaderView(headerLogo = { }, header = header)
    }
}
