/*
 * Renders a horizontally scrolling row of daily forecast cells inside a parent ConstraintLayout
 * and reports user scrolling through the item click callback. DrawRedesignedDailyForecastMobile
 * holds the scroll state, watches its offset in a coroutine, and lays out one
 * WeatherDailyForecastItemMobile per params entry in list order. Each cell stacks the date, icon,
 * high and low temperature vertically, each centred horizontally under the one above. The preview
 * wraps nothing but the theme.
 */
package com.global.weather_block.redesigned_ui.view.daily_forecast

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import com.global.design_system.theme.DesignSystemTheme
import com.global.weather_block.R
import com.global.weather_block.domain.ui.DailyForecastItemParams
import com.global.weather_block.domain.ui.WeatherClickAction
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

@Composable
internal fun ConstraintLayoutScope.DrawRedesignedDailyForecastMobile(
    ref: ConstrainedLayoutReference,
    params: List<DailyForecastItemParams>,
    itemClicks: (WeatherClickAction) -> Unit,
    content: ConstrainScope.() -> Unit
) {
    // The remembered scroll state is also the LaunchedEffect key, so the collector is restarted
    // only if a new state object replaces it.
    val scrollState = rememberScrollState()
    LaunchedEffect(scrollState) {
        // snapshotFlow emits the current offset as soon as collection starts, so drop(1) keeps
        // first composition from counting as a swipe. debounce(200) then emits only after the
        // offset has stayed unchanged for 200 ms. For example, offsets 0, 40 and 120 arriving
        // within 150 ms, then no change, produce one DailyForecastSwiped call 200 ms after 120.
        snapshotFlow { scrollState.value }
            .drop(1)
            .debounce(200)
            .collect {
                itemClicks.invoke(WeatherClickAction.DailyForecastSwiped)
            }
    }

    // constrainAs places the row with the caller's constraint block, and horizontalScroll lets the
    // cells together be wider than that space.
    Row(
        modifier =
            Modifier
                .constrainAs(ref, content)
                .horizontalScroll(state = scrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // An empty params list gives an empty row with nothing to scroll.
        params.forEach {
            WeatherDailyForecastItemMobile(it)
        }
    }
}

@Composable
fun WeatherDailyForecastItemMobile(params: DailyForecastItemParams) {
    // wrapContentWidth sizes each cell to its widest child, and the end padding is the gap between
    // neighbouring cells.
    ConstraintLayout(
        modifier =
            Modifier
                .wrapContentWidth()
                .padding(end = DesignSystem.spacing.x6),
    ) {
        val (time, icon, high, low) = createRefs()
        Text(
            text = params.date,
            modifier =
                Modifier.constrainAs(time) {
                    // Linking both start and end to the parent centres the child within the cell's
                    // width. The icon and both temperatures repeat this.
                    linkTo(
                        start = parent.start,
                        end = parent.end,
                    )
                    top.linkTo(parent.top)
                },
            color = DesignSystem.color.textSecondary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = DesignSystem.font.systemTextXSBold,
        )
        // Coil loads the iconRes model and shows the placeholder drawable until the load finishes.
        // The test tag is iconRes as a string, so tests can find the icon by that value.
        Image(
            painter =
                rememberAsyncImagePainter(
                    model =
                        ImageRequest
                            .Builder(LocalContext.current)
                            .data(params.iconRes)
                            .placeholder(R.drawable.ic_weather_placeholder)
                            .build(),
                ),
            contentDescription = null,
            modifier =
                Modifier
                    .constrainAs(icon) {
                        linkTo(
                            start = parent.start,
                            end = parent.end,
                        )
                        // The top links form a vertical chain: the icon sits below the date, the
                        // high below the icon, and the low below the high.
                        top.linkTo(time.bottom)
                    }.width(26.dp)
                    .height(26.dp)
                    .padding(top = DesignSystem.spacing.x1)
                    .testTag("${params.iconRes}"),
        )
        // The temperature is converted to a string and formatted into the weather_degrees
        // resource.
        Text(
            text = stringResource(R.string.weather_degrees, params.highTemperature.toString()),
            modifier =
                Modifier
                    .constrainAs(high) {
                        linkTo(
                            start = parent.start,
                            end = parent.end,
                        )
                        top.linkTo(icon.bottom)
                    }.padding(start = DesignSystem.spacing.x0, top = DesignSystem.spacing.x2),
            color = DesignSystem.color.textPrimary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = DesignSystem.font.systemTextMBold,
        )
        Text(
            text = stringResource(R.string.weather_degrees, params.lowTemperature.toString()),
            modifier =
                Modifier
                    .constrainAs(low) {
                        linkTo(
                            start = parent.start,
                            end = parent.end,
                        )
                        top.linkTo(high.bottom)
                    }.padding(start = DesignSystem.spacing.x0),
            color = DesignSystem.color.textSecondary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = DesignSystem.font.systemTextSRegular,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // The preview supplies no content, so it shows only the theme background.
    DesignSystemTheme {
    }
}
