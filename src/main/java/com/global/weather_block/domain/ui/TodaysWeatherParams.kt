package com.global.weather_block.domain.ui

import androidx.annotation.DrawableRes

/**
 * Today's part of the weather block, temperatures in the listener's unit; null when unknown.
 */
data class TodaysWeatherParams(
    @DrawableRes val iconRes: Int,
    val shortDescription: String,
    val locationName: String,
    val currentTemperature: Int?,
    val lowTemperature: Int?,
    val highTemperature: Int?
)
