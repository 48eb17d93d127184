/*
 * Draws one day of the older daily forecast row in a phone size and a tablet size, and reports
 * swipes of that row. Both sizes share one private layout that differs only in icon size and end
 * padding. The swipe reporter is a suspend function that keeps collecting for as long as its
 * coroutine lives, so it runs inside LaunchedEffect keyed on the ScrollState.
 */
package com.global.weather_block.ui.view.daily_forecast

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.global.weather_block.domain.ui.DailyForecastItemParams
import com.global.weather_block.domain.ui.WeatherClickAction
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

@Composable
fun WeatherDailyForecastItemMobile(params: DailyForecastItemParams) {
    WeatherDailyForecastItem(params, iconSize = 26.dp, endPadding = 20.dp)
}

@Composable
fun WeatherDailyForecastItemTablet(params: DailyForecastItemParams) {
    // Tablet size: a larger icon and wider end padding than the phone size, with the same layout.
    WeatherDailyForecastItem(params, iconSize = 32.dp, endPadding = 28.dp)
}

/**
 * One day: its date, icon, high and low, each centred under the one before.
 */
@Composable
private fun WeatherDailyForecastItem(params: DailyForecastItemParams, iconSize: Dp, endPadding: Dp) {
    ConstraintLayout(modifier = Modifier.wrapContentWidth().padding(start = 10.dp, end = endPadding)) {
        // The four refs form a vertical chain. Each child's top links to the bottom of the one
        // above, starting with the time at the parent's top, and linking to both parent edges
        // centres each one horizontally.
        val (time, icon, high, low) = createRefs()
        DrawTime(time, params.date) {
            linkTo(parent.start, parent.end)
            top.linkTo(parent.top)
        }
        DrawWeatherForecastIcon(icon, params.iconRes, iconSize) {
            linkTo(parent.start, parent.end)
            top.linkTo(time.bottom)
        }
        DrawHighTemperature(high, params.highTemperature) {
            linkTo(parent.start, parent.end)
            top.linkTo(icon.bottom)
        }
        DrawLowTemperature(low, params.lowTemperature) {
            linkTo(parent.start, parent.end)
            top.linkTo(high.bottom)
        }
    }
}

/**
 * Reports one DailyForecastSwiped per scroll of the daily row, once it has been still for 200 ms;
 * nothing on first composition.
 */
suspend fun drawDailyForecastMobile(state: ScrollState, itemClicks: (WeatherClickAction) -> Unit) {
    // collect never completes, so this call suspends until the calling coroutine is cancelled.
    snapshotFlow { state.value }
        .drop(1)
        .debounce(200)
        .collect { itemClicks(WeatherClickAction.DailyForecastSwiped) }
}

@Composable
fun DrawDailyForecastTabletEffect(state: ScrollState, itemClicks: (WeatherClickAction) -> Unit) {
    // Keyed on state, the reporter starts when this enters composition, is cancelled when it
    // leaves, and restarts if a different ScrollState is passed. The itemClicks captured when the
    // effect starts is the one that gets called.
    LaunchedEffect(state) {
        // DrawDailyForecastTabletEffect runs the same reporter as the phone row,
        // drawDailyForecastMobile.
        drawDailyForecastMobile(state, itemClicks)
    }
}
