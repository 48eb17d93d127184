package com.global.weather_block.domain.ui

/**
 * One day's header with its hours; the views take it apart as (header, items).
 */
data class HourlyForecastParams(
    val day: String,
    val forecast: List<HourlyWeatherParams>
)
