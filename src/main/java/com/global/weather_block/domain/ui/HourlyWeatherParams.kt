package com.global.weather_block.domain.ui

import androidx.annotation.DrawableRes

/**
 * One hour of the hourly forecast row, temperature in the listener's unit.
 */
data class HourlyWeatherParams(
    @DrawableRes val iconRes: Int,
    val temperature: Int,
    val time: String
)
