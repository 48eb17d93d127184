/*
 * Converts a RedesignedWeatherBlock into the WeatherBlockParams the view shows: today's summary, a
 * daily forecast list and hourly forecasts grouped by day. Every icon name goes through
 * RedesignedWeatherImageMapper. Every temperature goes through parseTemperature, which picks the
 * Celsius or Fahrenheit value from the unit that GetTemperatureUnitUseCase returns at the time of
 * the call. Forecast entries that lack a needed temperature are dropped, while today's
 * temperatures stay nullable.
 */
package com.global.weather_block.redesigned_ui.view.mapper

import com.global.guacamole.data.temperatureunit.TemperatureUnit
import com.global.weather_block.domain.RedesignedWeatherBlock
import com.global.weather_block.domain.temperature.TypedTemperature
import com.global.weather_block.domain.ui.DailyForecastItemParams
import com.global.weather_block.domain.ui.HourlyForecastParams
import com.global.weather_block.domain.ui.HourlyWeatherParams
import com.global.weather_block.domain.ui.TodaysWeatherParams
import com.global.weather_block.domain.ui.WeatherBlockParams
import com.global.weather_settings.settings.domain.GetTemperatureUnitUseCase

/**
 * Holds no mutable state, so the output depends only on the input block and the current unit
 * setting.
 */
internal class RedesignedWeatherLayoutMapper(
    private val imageMapper: RedesignedWeatherImageMapper,
    private val getTemperatureUnitUseCase: GetTemperatureUnitUseCase,
) {

    /**
     * Nothing is cached; each call maps the whole block again.
     */
    internal fun mapToWeatherBlockParams(weatherBlock: RedesignedWeatherBlock): WeatherBlockParams {
        return WeatherBlockParams(
            todaysWeatherParams = mapToCurrentWeatherParams(weatherBlock),
            dailyForecastList = mapToDailyForecast(weatherBlock),
            hourlyForecastList = mapToHourlyForecast(weatherBlock),
        )
    }

    /**
     * Unlike the forecast lists, a missing temperature here stays null in the result and does not
     * drop anything.
     */
    private fun mapToCurrentWeatherParams(
        weatherBlock: RedesignedWeatherBlock,
    ) = TodaysWeatherParams(
        iconRes = imageMapper.getWeatherImageRes(weatherBlock.todaysWeather.iconName),
        shortDescription = weatherBlock.todaysWeather.shortDescription,
        locationName = weatherBlock.locationName,
        currentTemperature = parseTemperature(weatherBlock.todaysWeather.currentTemperature),
        lowTemperature = parseTemperature(weatherBlock.todaysWeather.lowTemperature),
        highTemperature = parseTemperature(weatherBlock.todaysWeather.highTemperature),
    )

    /**
     * Reads the unit again for every temperature. For example, with celsius 21, fahrenheit 70 and
     * unit FAHRENHEIT, it returns 70. A null temperature gives null whatever the unit.
     */
    private fun parseTemperature(temperature: TypedTemperature?): Int? {
        return when (getTemperatureUnitUseCase()) {
            TemperatureUnit.CELSIUS -> temperature?.celsius
            TemperatureUnit.FAHRENHEIT -> temperature?.fahrenheit
        }
    }

    /**
     * A day is skipped when either its low or its high is missing, and the order of the remaining
     * days is kept. For example, if the second of three days has no high, the list holds the first
     * and third.
     */
    private fun mapToDailyForecast(
        weatherBlock: RedesignedWeatherBlock,
    ) = weatherBlock.dailyForecastItemList.mapNotNull { forecastItem ->
        DailyForecastItemParams(
            iconRes = imageMapper.getWeatherImageRes(forecastItem.iconName),
            lowTemperature = parseTemperature(forecastItem.low) ?: return@mapNotNull null,
            highTemperature = parseTemperature(forecastItem.high) ?: return@mapNotNull null,
            date = forecastItem.date,
        )
    }

    /**
     * Day groups use map, so every day is kept even when all its hours are dropped, which leaves
     * an empty forecast list for that day.
     */
    private fun mapToHourlyForecast(
        weatherBlock: RedesignedWeatherBlock,
    ) = weatherBlock.hourlyForecastItemList.map { hourlyForecastItem ->
        HourlyForecastParams(
            day = hourlyForecastItem.day,
            forecast = hourlyForecastItem.items.mapNotNull { hourlyItem ->
                HourlyWeatherParams(
                    iconRes = imageMapper.getWeatherImageRes(hourlyItem.iconName),
                    temperature = parseTemperature(hourlyItem.temperature) ?: return@mapNotNull null,
                    time = hourlyItem.time,
                )
            },
        )
    }
}
