package com.global.weather_block.domain.ui

/**
 * What the listener did in the weather block's views.
 */
sealed class WeatherClickAction {
    object HourlyForecastSwiped : WeatherClickAction()
    object DailyForecastSwiped : WeatherClickAction()
}
