/*
 * Draws a horizontally scrolling row of daily forecast cells for tablets inside a parent
 * ConstraintLayout, and reports when the user has swiped it. DrawRedesignedDailyForecastTablet
 * owns the scroll state, places the row with the caller's constraint block and sends one
 * DailyForecastSwiped action through itemClicks once scrolling settles. Each
 * DailyForecastItemParams becomes one cell from WeatherDailyForecastItemTablet: the date on top,
 * the icon below it, and the high and low temperatures stacked to the icon's right.
 */
package com.global.weather_block.redesigned_ui.view.daily_forecast

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.global.design_system.theme.DesignSystem
import com.global.weather_block.R
import com.global.weather_block.domain.ui.DailyForecastItemParams
import com.global.weather_block.domain.ui.WeatherClickAction
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

/**
 * As a ConstraintLayoutScope extension it must be called inside a ConstraintLayout, and ref must
 * come from that layout's createRefs.
 */
@Composable
internal fun ConstraintLayoutScope.DrawRedesignedDailyForecastTablet(
    ref: ConstrainedLayoutReference,
    params: List<DailyForecastItemParams>,
    itemClicks: (WeatherClickAction) -> Unit,
    content: ConstrainScope.() -> Unit,
) {
    // The effect below is keyed on this remembered object, so the collector starts once and is not
    // restarted on recomposition.
    val scrollState = rememberScrollState()

    // Track scrolling and emit only after user pauses
    LaunchedEffect(scrollState) {
        // snapshotFlow emits the offset only when it changes, so drop(1) removes the offset at
        // launch and opening the screen reports nothing; a fling that updates every frame for 600
        // ms yields a single action about 200 ms after it stops.
        snapshotFlow { scrollState.value }
            .drop(1) // ignore initial state
            .debounce(200) // wait for 200ms pause in scrolling
            .collect {
                // The offset itself is discarded; only the fact that a scroll settled is reported,
                // and every later scroll that pauses reports again.
                itemClicks(WeatherClickAction.DailyForecastSwiped)
            }
    }

    // constrainAs comes before horizontalScroll, so the constraints size the visible viewport
    // while the cells inside may be wider and scroll.
    Row(
        modifier = Modifier
            .constrainAs(ref = ref, constrainBlock = content)
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The leading inset sits inside the Row, so it scrolls away with the cells rather than
        // staying fixed.
        Spacer(modifier = Modifier.width(DesignSystem.spacing.x4))
        // An empty list leaves only the spacer, but the swipe effect above still runs.
        params.forEach { item ->
            WeatherDailyForecastItemTablet(item)
        }
    }
}

@Composable
fun WeatherDailyForecastItemTablet(
    params: DailyForecastItemParams,
) {
    // The end padding is the gap after each cell, including the last one.
    ConstraintLayout(
        modifier = Modifier
            .wrapContentWidth()
            .padding(
                end = DesignSystem.spacing.x6,
            )
    ) {

        val (timeId, iconId, highTemperatureId, lowTemperatureId) = createRefs()
        Text(
            text = params.date,
            modifier = Modifier
                .constrainAs(timeId) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
            ,
            color = DesignSystem.color.textSecondary,
            textAlign = TextAlign.Center,
            style = DesignSystem.font.systemTextXSBold,
            maxLines = 1,
        )
        // Coil loads the drawable asynchronously and shows the placeholder until it is ready.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(params.iconRes)
                    .placeholder(R.drawable.ic_weather_placeholder)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iconId) {
                    start.linkTo(parent.start)
                    top.linkTo(timeId.bottom)

                }
                .width(40.dp)
                .height(40.dp)
                .padding(top = DesignSystem.spacing.x1)
                .testTag(params.iconRes.toString())
        )

        // The integer goes through toString into the weather_degrees format, so 12 is passed as
        // "12".
        Text(
            text = stringResource(
                R.string.weather_degrees,
                params.highTemperature.toString()
            ),
            modifier = Modifier
                .constrainAs(highTemperatureId) {
                    // Anchoring to the icon's end and to the date's bottom lines this text up with
                    // the icon's top edge.
                    start.linkTo(iconId.end)
                    top.linkTo(timeId.bottom)
                }
                .padding(start = DesignSystem.spacing.x2, top = DesignSystem.spacing.x2),
            color = DesignSystem.color.textPrimary,
            textAlign = TextAlign.Center,
            style = DesignSystem.font.systemTextMBold,
            maxLines = 1,
        )

        Text(
            text = stringResource(
                R.string.weather_degrees,
                params.lowTemperature.toString()
            ),
            modifier = Modifier
                .constrainAs(lowTemperatureId) {
                    start.linkTo(iconId.end)
                    // The low value stacks under the high one, in the same column to the right of
                    // the icon.
                    top.linkTo(highTemperatureId.bottom)
                }
                .padding(start = DesignSystem.spacing.x2),
            color = DesignSystem.color.textSecondary,
            textAlign = TextAlign.Center,
            style = DesignSystem.font.systemTextSRegular,
            maxLines = 1,
        )
    }
}

/**
 * A sample cell with a high of 12 and a low of 8.
 */
@Preview
@Composable
private fun Preview() {
    WeatherDailyForecastItemTablet(
        DailyForecastItemParams(
            iconRes = R.drawable.ic_weather_rain,
            lowTemperature = 8,
            highTemperature = 12,
            date = "Mon 12"
        )
    )
}
