package com.global.weather_block.domain.temperature

/**
 * Today's weather; the current temperature is always there, today's low and high may be missing.
 */
data class TodaysWeather(
    val iconName: String,
    val shortDescription: String,
    val currentTemperature: TypedTemperature,
    val lowTemperature: TypedTemperature?,
    val highTemperature: TypedTemperature?
)
