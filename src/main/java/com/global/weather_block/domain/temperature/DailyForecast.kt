/*
 * Holds one day's forecast: an icon name, the date, and low and high temperatures.
 */
package com.global.weather_block.domain.temperature

import java.util.Date

data class DailyForecast(
    val iconName: String,
    val date: Date,
    val low: TypedTemperature,
    val high: TypedTemperature
)
