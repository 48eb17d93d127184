/*
 * Lays out a feature-awareness body as a single column: the body's title, a thin divider, extra
 * vertical space, then whatever content the caller passes in. Title style, weight and colour have
 * defaults that callers can override, and BodyTitle applies them to the text.
 */
package com.global.feature_awareness.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.global.feature_awareness.R
import com.global.feature_awareness.domain.model.Body
import com.global.ui_components.compose.TextAppearance

@Composable
fun FeatureAwarenessBodyView(
    modifier:  Modifier,
    body: Body,
    titleTextStyle: TextStyle = TextAppearance.zebra,
    titleFontWeight: FontWeight = FontWeight.Bold,
    titleColor: Color = colorResource(R.color.element_coal),
    bodyContent: @Composable () -> Unit
) {
    // Arrangement.spacedBy puts an 8dp gap between every pair of children, so the Spacer below
    // adds space_1x on top of the 8dp gaps on either side of it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        BodyTitle(
            title = body.title,
            textStyle = titleTextStyle,
            fontWeight = titleFontWeight,
            color = titleColor
        )
        // The modifier fixes the divider at 1dp tall with a pebble-coloured background.
        Divider(
            Modifier
                .height(1.dp)
                .background(colorResource(R.color.layout_pebble))
        )
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.space_1x))
        )
        // Caller content is composed last, so it always sits below the title, divider and spacer.
        bodyContent()
    }
}

@Composable
fun BodyTitle(
    title: String,
    textStyle: TextStyle,
    fontWeight: FontWeight,
    color: Color
) {
    // The explicit color and fontWeight are passed alongside the style and take precedence over
    // the style's own values.
    Text(
        text = title,
        color = color,
        fontWeight = fontWeight,
        style = textStyle,
    )
}
