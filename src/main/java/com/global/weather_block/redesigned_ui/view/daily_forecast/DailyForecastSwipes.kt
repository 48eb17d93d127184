package com.global.weather_block.redesigned_ui.view.daily_forecast

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow
import com.global.weather_block.domain.ui.WeatherClickAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

/**
 * The effect block that reports one DailyForecastSwiped per scroll of the daily row, once it has
 * been still for 200 ms; nothing on first composition.
 */
fun drawRedesignedDailyForecastMobileBlock(
    state: ScrollState,
    itemClicks: (WeatherClickAction) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow { state.value }
        .drop(1)
        .debounce(200)
        .collect { itemClicks(WeatherClickAction.DailyForecastSwiped) }
}
