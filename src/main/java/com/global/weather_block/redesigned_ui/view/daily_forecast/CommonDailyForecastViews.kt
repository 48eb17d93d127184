/*
 * Draws the pieces of one daily forecast entry inside a caller's ConstraintLayout: a time label, a
 * weather icon, and the high and low temperatures. Each function extends ConstraintLayoutScope, so
 * the caller creates the reference and passes a constraints block, which is applied through
 * constrainAs. Placement stays with the caller, while colors, fonts and padding are fixed here.
 */
package com.global.weather_block.redesigned_ui.view.daily_forecast

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.global.design_system.theme.DesignSystem
import com.global.weather_block.R

/**
 * Shows the time label on a single line in the secondary text color.
 */
@Composable
internal fun ConstraintLayoutScope.DrawRedesignedDayTime(
    ref: ConstrainedLayoutReference,
    time: String,
    constraintsBlock: ConstrainScope.() -> Unit,
) {
    Text(
        text = time,
        modifier = Modifier
            .constrainAs(ref) {
                // Every link to other references in the layout comes from this caller-supplied
                // block.
                constraintsBlock()
            },
        color = DesignSystem.color.textSecondary,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = DesignSystem.font.systemTextXSBold,
    )
}

@Composable
internal fun ConstraintLayoutScope.DrawRedesignedWeatherDayIcon(
    ref: ConstrainedLayoutReference,
    drawable: Int,
    size: Dp,
    constraintsBlock: ConstrainScope.() -> Unit,
) {
    // Coil loads the drawable resource id and shows the placeholder drawable until the image is
    // ready.
    Image(
        painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(data = drawable)
                .placeholder(R.drawable.ic_weather_placeholder)
                .build(),
        ),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(ref) {
                // Width and height come after constrainAs, and the top padding comes after them,
                // so the padding sits inside the size-by-size square and shrinks the image rather
                // than enlarging the box.
                constraintsBlock()
            }
            .width(size)
            .height(size)
            .padding(top = DesignSystem.spacing.x1)
            .testTag(drawable.toString())
    )
}

/**
 * The start padding defaults to spacing.x0, and the extra top padding of x2 lowers the high value
 * within its constrained position.
 */
@Composable
internal fun ConstraintLayoutScope.DrawRedesignedForecastDayHighTemperature(
    ref: ConstrainedLayoutReference,
    tempHigh: Int,
    start: Dp = DesignSystem.spacing.x0,
    constraintsBlock: ConstrainScope.() -> Unit,
) {
    // The integer is turned into text and inserted into the weather_degrees string, so 21 is shown
    // with "21" filled into that resource.
    Text(
        text = stringResource(R.string.weather_degrees, tempHigh.toString()),
        modifier = Modifier
            .constrainAs(ref) {
                constraintsBlock()
            }
            .padding(
                start = start,
                top = DesignSystem.spacing.x2,
            ),
        color = DesignSystem.color.textPrimary,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = DesignSystem.font.systemTextMBold,
    )
}

/**
 * Mirrors the high-temperature text but uses the secondary color, a smaller regular font and no
 * top padding.
 */
@Composable
internal fun ConstraintLayoutScope.DrawRedesignedForecastDayLowTemperature(
    ref: ConstrainedLayoutReference,
    tempLow: Int,
    start: Dp = DesignSystem.spacing.x0,
    constraintsBlock: ConstrainScope.() -> Unit,
) {
    Text(
        text = stringResource(R.string.weather_degrees, tempLow.toString()),
        modifier = Modifier
            .constrainAs(ref) {
                constraintsBlock()
            }
            .padding(start = start),
        color = DesignSystem.color.textSecondary,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = DesignSystem.font.systemTextSRegular,
    )
}
