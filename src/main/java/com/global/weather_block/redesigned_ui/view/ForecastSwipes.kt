package com.global.weather_block.redesigned_ui.view

import androidx.compose.foundation.ScrollState
import com.global.weather_block.domain.ui.WeatherClickAction
import com.global.weather_block.redesigned_ui.view.daily_forecast.drawRedesignedDailyForecastMobileBlock
import com.global.weather_block.redesigned_ui.view.hourly_forecast.drawRedesignedHourlyForecastBlock
import kotlinx.coroutines.CoroutineScope

/**
 * The tablet's hourly row swipes, reported as the phone's are.
 */
internal suspend fun CoroutineScope.drawRedesignedHourlyForecast(
    state: ScrollState,
    itemClicks: (WeatherClickAction) -> Unit,
) = drawRedesignedHourlyForecastBlock(state, itemClicks)()

/**
 * The tablet's daily row swipes, reported as the phone's are.
 */
internal suspend fun CoroutineScope.drawRedesignedDailyForecastTablet(
    state: ScrollState,
    itemClicks: (WeatherClickAction) -> Unit,
) = drawRedesignedDailyForecastMobileBlock(state, itemClicks)()
