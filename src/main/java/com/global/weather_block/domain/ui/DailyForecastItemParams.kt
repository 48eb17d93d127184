package com.global.weather_block.domain.ui

/**
 * One day's forecast entry; low and high are whole-number temperatures.
 */
data class DailyForecastItemParams(
    /**
     * The icon resource for this day's forecast
     */
    val iconRes: Int,

    /**
     * The low temperature for this day's forecast
     */
    val lowTemperature: Int,

    /**
     * The high temperature for this day's forecast
     */
    val highTemperature: Int,

    /**
     * The date label for this day's forecast
     */
    val date: String
)
