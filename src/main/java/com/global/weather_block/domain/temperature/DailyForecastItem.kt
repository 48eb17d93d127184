package com.global.weather_block.domain.temperature

/**
 * One day of the forecast; date is the label the backend sends (e.g. "Mon 2").
 */
data class DailyForecastItem(
    val iconName: String,
    val date: String,
    val low: TypedTemperature,
    val high: TypedTemperature
)
