/*
 * Fixed sample data for previews, built as one WeatherBlockParams from today's conditions, hourly
 * forecasts for two days and a ten-day daily list. Values are hard-coded, and the private pieces
 * are built first, then combined in weatherParams. Only hourlyForecast is exposed separately, as
 * internal, for code in the same module.
 */
package com.global.weather_block.ui.view

import com.global.weather_block.R
import com.global.weather_block.domain.ui.DailyForecastItemParams
import com.global.weather_block.domain.ui.HourlyForecastParams
import com.global.weather_block.domain.ui.HourlyWeatherParams
import com.global.weather_block.domain.ui.TodaysWeatherParams
import com.global.weather_block.domain.ui.WeatherBlockParams

object WeatherPreviewData {
    /**
     * The long text values give line-limited text something to cut off. Negative readings, with
     * the low of -15 below the current -13 and the high of -7 above it, show the minus sign in
     * each temperature slot.
     */
    private val todaysWeatherParams = TodaysWeatherParams(
        iconRes = R.drawable.ic_weather_sunny,
        shortDescription = "Today is rainy long long long long long long text",
        locationName = "Newcastle-upon-Tyne to be longer longer longer",
        currentTemperature = -13,
        lowTemperature = -15,
        highTemperature = -7
    )

    /**
     * Ten hourly entries from 11am to 8pm, all with the same icon and temperature, so any
     * difference on screen comes from layout rather than data.
     */
    private val hourlyWeather = listOf(
        HourlyWeatherParams(
            iconRes = R.drawable.ic_weather_rain,
            temperature = 12,
            time = "11am"
        ),
        HourlyWeatherParams(
            iconRes = R.drawable.ic_weather_rain,
            temperature = 12,
            time = "12pm"
        ),
        HourlyWeatherParams(
            iconRes = R.drawable.ic_weather_rain,
            temperature = 12,
            time = "1pm"
        ),
        HourlyWeatherParams(
            iconRes = R.drawable.ic_weather_rain,
            temperature = 12,
            time = "2pm"
        ),
        HourlyWeatherParams(
            iconRes = R.drawable.ic_weather_rain,
            temperature = 12,
            time = "3pm"
        ),
        HourlyWeatherParams(
            iconRes = R.drawable.ic_weather_rain,
            temperature = 12,
            time = "4pm"
        ),
        HourlyWeatherParams(
            iconRes = R.drawable.ic_weather_rain,
            temperature = 12,
            time = "5pm"
        ),
        HourlyWeatherParams(
            iconRes = R.drawable.ic_weather_rain,
            temperature = 12,
            time = "6pm"
        ),
        HourlyWeatherParams(
            iconRes = R.drawable.ic_weather_rain,
            temperature = 12,
            time = "7pm"
        ),
        HourlyWeatherParams(
            iconRes = R.drawable.ic_weather_rain,
            temperature = 12,
            time = "8pm"
        ),
    )

    /**
     * Both days point at the same hourlyWeather list, so changing that list changes the preview
     * for Today and Tomorrow together.
     */
    internal val hourlyForecast = listOf(
        HourlyForecastParams(
            day = "Today",
            forecast = hourlyWeather
        ),
        HourlyForecastParams(
            day = "Tomorrow",
            forecast = hourlyWeather
        ),
    )

    /**
     * Ten daily rows from Mon 2 to Wed 11, all with the same icon and the same two numbers, passed
     * by position.
     */
    private val dailyForecastItemParams = listOf(
        DailyForecastItemParams(R.drawable.ic_weather_hazy_night, 11, 17, "Mon 2"),
        DailyForecastItemParams(R.drawable.ic_weather_hazy_night, 11, 17, "Tue 3"),
        DailyForecastItemParams(R.drawable.ic_weather_hazy_night, 11, 17, "Wed 4"),
        DailyForecastItemParams(R.drawable.ic_weather_hazy_night, 11, 17, "Thu 5"),
        DailyForecastItemParams(R.drawable.ic_weather_hazy_night, 11, 17, "Fri 6"),
        DailyForecastItemParams(R.drawable.ic_weather_hazy_night, 11, 17, "Sat 7"),
        DailyForecastItemParams(R.drawable.ic_weather_hazy_night, 11, 17, "Sun 8"),
        DailyForecastItemParams(R.drawable.ic_weather_hazy_night, 11, 17, "Mon 9"),
        DailyForecastItemParams(R.drawable.ic_weather_hazy_night, 11, 17, "Tue 10"),
        DailyForecastItemParams(R.drawable.ic_weather_hazy_night, 11, 17, "Wed 11")
    )

    /**
     * The complete sample block, built from the three private pieces above.
     */
    val weatherParams = WeatherBlockParams(
        todaysWeatherParams = todaysWeatherParams,
        dailyForecastList = dailyForecastItemParams,
        hourlyForecastList = hourlyForecast
    )
}
