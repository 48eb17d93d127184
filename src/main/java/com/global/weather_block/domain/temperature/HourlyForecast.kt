package com.global.weather_block.domain.temperature

/**
 * The hourly forecast of one day (e.g. "Today"), hour by hour.
 */
data class HourlyForecast(
    val day: String,
    val items: List<HourlyForecastItem>
)
