/*
 * Draws the older hourly row's day header and reports swipes of that row, the same way the daily
 * row's reporter works.
 */
package com.global.weather_block.ui.view.hourly_forecast

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.global.weather_block.R
import com.global.weather_block.domain.ui.WeatherClickAction
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

/**
 * The day ("Today", "Tomorrow") above its hours.
 */
@Composable
fun DrawHeader(day: String) {
    // Colour and size come from app resources, and the dimension's numeric value is reused as sp.
    // For example, a 12 dp ant_text_size gives 12 sp text.
    Text(
        text = day,
        modifier = Modifier.padding(bottom = 4.dp),
        color = colorResource(R.color.text_color),
        fontSize = dimensionResource(R.dimen.ant_text_size).value.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1
    )
}

/**
 * Reports one HourlyForecastSwiped per scroll of the hourly row, once it has been still for
 * 200 ms; nothing on first composition.
 */
suspend fun drawHourlyForecast(state: ScrollState, itemClicks: (WeatherClickAction) -> Unit) {
    // Suspends while collecting, and only cancellation of the calling coroutine stops it.
    snapshotFlow { state.value }
        .drop(1)
        .debounce(200)
        .collect { itemClicks(WeatherClickAction.HourlyForecastSwiped) }
}

@Composable
fun DrawHourlyForecastEffect(state: ScrollState, itemClicks: (WeatherClickAction) -> Unit) {
    // Keyed on state: a different ScrollState cancels the reporter and starts it again, and
    // leaving composition cancels it.
    LaunchedEffect(state) {
        drawHourlyForecast(state, itemClicks)
    }
}
