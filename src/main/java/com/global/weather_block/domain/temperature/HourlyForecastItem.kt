package com.global.weather_block.domain.temperature

/**
 * One hour of the forecast; time is the label the backend sends (e.g. "11am").
 */
data class HourlyForecastItem(
    val iconName: String,
    val time: String,
    val temperature: TypedTemperature
)
