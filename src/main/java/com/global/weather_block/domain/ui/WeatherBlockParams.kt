package com.global.weather_block.domain.ui

/**
 * Everything the weather block's views draw.
 */
data class WeatherBlockParams(
    val todaysWeatherParams: TodaysWeatherParams,
    val dailyForecastList: List<DailyForecastItemParams>,
    val hourlyForecastList: List<HourlyForecastParams>
)
