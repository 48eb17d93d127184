/*
 * Converts a WeatherBlock domain model into the params the weather layouts draw: today's summary,
 * a daily list and hourly groups. Icon names become drawable ids through WeatherImageMapper, which
 * falls back to a placeholder. Every temperature passes through parseTemperature, which asks the
 * use case for the unit on each call and picks the matching value. Daily items and hourly entries
 * that lack a temperature are dropped, while today's summary keeps null temperatures.
 */
package com.global.weather_block.ui.mapper

import com.global.guacamole.data.temperatureunit.TemperatureUnit
import com.global.weather_block.domain.WeatherBlock
import com.global.weather_block.domain.temperature.TypedTemperature
import com.global.weather_block.domain.ui.DailyForecastItemParams
import com.global.weather_block.domain.ui.HourlyForecastParams
import com.global.weather_block.domain.ui.HourlyWeatherParams
import com.global.weather_block.domain.ui.TodaysWeatherParams
import com.global.weather_block.domain.ui.WeatherBlockParams
import com.global.weather_settings.settings.domain.GetTemperatureUnitUseCase

class WeatherLayoutMapper(
    private val imageMapper: WeatherImageMapper,
    private val getTemperatureUnitUseCase: GetTemperatureUnitUseCase
) {

    /**
     * The three sections are built separately and none filters another, so today's card is still
     * produced when both forecast lists end up empty.
     */
    internal fun mapToWeatherBlockParams(weatherBlock: WeatherBlock): WeatherBlockParams {
        return WeatherBlockParams(
            todaysWeatherParams = mapToCurrentWeatherParams(weatherBlock),
            dailyForecastList = mapToDailyForecast(weatherBlock),
            hourlyForecastList = mapToHourlyForecast(weatherBlock)
        )
    }

    /**
     * Missing temperatures stay null here instead of removing the summary, so the layout has to
     * handle null current, low and high values.
     */
    private fun mapToCurrentWeatherParams(weatherBlock: WeatherBlock) = TodaysWeatherParams(
        iconRes = imageMapper.getWeatherImageRes(weatherBlock.todaysWeather.iconName),
        shortDescription = weatherBlock.todaysWeather.shortDescription,
        locationName = weatherBlock.locationName,
        currentTemperature = parseTemperature(weatherBlock.todaysWeather.currentTemperature),
        lowTemperature = parseTemperature(weatherBlock.todaysWeather.lowTemperature),
        highTemperature = parseTemperature(weatherBlock.todaysWeather.highTemperature)
    )

    /**
     * A null TypedTemperature gives null in either unit. Example: celsius 21 and fahrenheit 70
     * with the unit set to FAHRENHEIT returns 70. The when has one branch per unit and no else.
     */
    private fun parseTemperature(it: TypedTemperature?): Int? {
        return when (getTemperatureUnitUseCase()) {
            TemperatureUnit.CELSIUS -> it?.celsius
            TemperatureUnit.FAHRENHEIT -> it?.fahrenheit
        }
    }

    private fun mapToDailyForecast(weatherBlock: WeatherBlock): List<DailyForecastItemParams> {
        // The return@mapNotNull null skips a day whose low or high is missing. Example: five days
        // with one missing high give four items, in their original order.
        return weatherBlock.dailyForecastItemList.mapNotNull { dailyForecastItem ->
            DailyForecastItemParams(
                iconRes = imageMapper.getWeatherImageRes(dailyForecastItem.iconName),
                lowTemperature = parseTemperature(dailyForecastItem.low) ?: return@mapNotNull null,
                highTemperature = parseTemperature(dailyForecastItem.high) ?: return@mapNotNull null,
                date = dailyForecastItem.date
            )
        }
    }

    private fun mapToHourlyForecast(weatherBlock: WeatherBlock): List<HourlyForecastParams> {
        // The outer map keeps every day group; only hours without a temperature are dropped, so a
        // group can end up with an empty forecast list.
        return weatherBlock.hourlyForecastItemList.map { hourlyForecast ->
            HourlyForecastParams(
                day = hourlyForecast.day,
                forecast = hourlyForecast.items.mapNotNull { item ->
                    HourlyWeatherParams(
                        iconRes = imageMapper.getWeatherImageRes(item.iconName),
                        temperature = parseTemperature(item.temperature) ?: return@mapNotNull null,
                        time = item.time
                    )
                }
            )
        }
    }
}
