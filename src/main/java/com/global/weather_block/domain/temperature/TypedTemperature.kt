package com.global.weather_block.domain.temperature

/**
 * One temperature in both units, whole degrees.
 */
data class TypedTemperature(
    val celsius: Int,
    val fahrenheit: Int
)
