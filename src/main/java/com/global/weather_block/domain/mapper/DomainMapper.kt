/*
 * Converts weather block DTOs of two source types (BlockDTO and WeatherBlockDTO) into WeatherBlock
 * or RedesignedWeatherBlock domain models. The four public mappers share the same private helpers
 * for today's weather, the daily and hourly forecast lists, and the Celsius/Fahrenheit pair. Some
 * gaps throw MappingException and abort the whole block: a null or blank location name, or a
 * missing current temperature. Forecast entries that lack a date or a temperature are dropped
 * without an error.
 */
package com.global.weather_block.domain.mapper

import com.global.core.exception.MappingException
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.guacamole.data.bff.layout.DailyForecastItemDTO
import com.global.guacamole.data.bff.layout.HourlyForecastDTO
import com.global.guacamole.data.bff.layout.HourlyForecastItemDTO
import com.global.guacamole.data.bff.layout.TemperatureUnitsDTO
import com.global.layout.R
import com.global.layout.platform.block.getFetchBeforePresentation
import com.global.layout.views.page.block.SettingsLink
import com.global.weather_block.domain.RedesignedWeatherBlock
import com.global.weather_block.domain.WeatherBlock
import com.global.weather_block.domain.temperature.DailyForecastItem
import com.global.weather_block.domain.temperature.HourlyForecast
import com.global.weather_block.domain.temperature.HourlyForecastItem
import com.global.weather_block.domain.temperature.TodaysWeather
import com.global.weather_block.domain.temperature.TypedTemperature
import com.global.weather_block.platform.WeatherBlockDTO
import com.global.weather_settings.domain.WeatherSettingsLink
import kotlin.math.roundToInt

/**
 * Named arguments are evaluated in the order written, so a null, empty or whitespace-only
 * locationName throws before any other field is mapped.
 */
@Throws(MappingException::class)
fun BlockDTO.mapToWeatherBlock(pageIndex: Int, locationName: String?) = WeatherBlock(
    locationName = locationName.takeUnless { it.isNullOrBlank() } ?: throw MappingException("Weather location_name"),
    weatherProviderLogoUrl = weatherProviderLogoUrl,
    todaysWeather = mapToCurrentTemperature(),
    dailyForecastItemList = weatherDailyForecast.mapToDailyTemperature(),
    hourlyForecastItemList = weatherHourlyForecast.mapToHourlyTemperature(),
    settingsLink = SettingsLink(WeatherSettingsLink.Root, R.string.settings),
    theme = theme,
    title = title,
    subtitle = subtitle,
    identifier = identifier,
    fetchBeforePresentation = getFetchBeforePresentation(),
    timestamp = timestamp,
    dependsOn = dependsOn,
    index = pageIndex
)

/**
 * Same mapping as the BlockDTO WeatherBlock mapper, except that theme is not passed because
 * RedesignedWeatherBlock takes none.
 */
@Throws(MappingException::class)
fun BlockDTO.mapToRedesignedWeatherBlock(pageIndex: Int, locationName: String?) = RedesignedWeatherBlock(
    locationName = locationName.takeUnless { it.isNullOrBlank() } ?: throw MappingException("Weather location_name"),
    weatherProviderLogoUrl = weatherProviderLogoUrl,
    todaysWeather = mapToCurrentTemperature(),
    dailyForecastItemList = weatherDailyForecast.mapToDailyTemperature(),
    hourlyForecastItemList = weatherHourlyForecast.mapToHourlyTemperature(),
    settingsLink = SettingsLink(WeatherSettingsLink.Root, R.string.settings),
    title = title,
    subtitle = subtitle,
    identifier = identifier,
    fetchBeforePresentation = getFetchBeforePresentation(),
    timestamp = timestamp,
    dependsOn = dependsOn,
    index = pageIndex
)

/**
 * Mirrors the BlockDTO mapper field for field, reading the same properties from a WeatherBlockDTO.
 */
@Throws(MappingException::class)
fun WeatherBlockDTO.mapToWeatherBlock(pageIndex: Int, locationName: String?) = WeatherBlock(
    locationName = locationName.takeUnless { it.isNullOrBlank() } ?: throw MappingException("Weather location_name"),
    weatherProviderLogoUrl = weatherProviderLogoUrl,
    todaysWeather = mapToCurrentTemperature(),
    dailyForecastItemList = weatherDailyForecast.mapToDailyTemperature(),
    hourlyForecastItemList = weatherHourlyForecast.mapToHourlyTemperature(),
    settingsLink = SettingsLink(WeatherSettingsLink.Root, R.string.settings),
    theme = theme,
    title = title,
    subtitle = subtitle,
    identifier = identifier,
    fetchBeforePresentation = getFetchBeforePresentation(),
    timestamp = timestamp,
    dependsOn = dependsOn,
    index = pageIndex
)

/**
 * Mirrors the BlockDTO redesigned mapper for a WeatherBlockDTO source, again without a theme.
 */
@Throws(MappingException::class)
fun WeatherBlockDTO.mapToRedesignedWeatherBlock(pageIndex: Int, locationName: String?) = RedesignedWeatherBlock(
    locationName = locationName.takeUnless { it.isNullOrBlank() } ?: throw MappingException("Weather location_name"),
    weatherProviderLogoUrl = weatherProviderLogoUrl,
    todaysWeather = mapToCurrentTemperature(),
    dailyForecastItemList = weatherDailyForecast.mapToDailyTemperature(),
    hourlyForecastItemList = weatherHourlyForecast.mapToHourlyTemperature(),
    settingsLink = SettingsLink(WeatherSettingsLink.Root, R.string.settings),
    title = title,
    subtitle = subtitle,
    identifier = identifier,
    fetchBeforePresentation = getFetchBeforePresentation(),
    timestamp = timestamp,
    dependsOn = dependsOn,
    index = pageIndex
)

/**
 * Each return@mapNotNull null drops only the current entry, and surviving entries keep their
 * order. For example, a day whose highTemperature has neither unit set is omitted entirely, while
 * a missing iconName only becomes an empty string.
 */
private fun List<DailyForecastItemDTO>.mapToDailyTemperature(): List<DailyForecastItem> = mapNotNull {
    DailyForecastItem(
        iconName = it.iconName.orEmpty(),
        date = it.dateName ?: return@mapNotNull null,
        low = it.temperature?.lowTemperature?.mapToTypedTemperature() ?: return@mapNotNull null,
        high = it.temperature?.highTemperature?.mapToTypedTemperature() ?: return@mapNotNull null
    )
}

/**
 * Uses map rather than mapNotNull, so every day group is kept even when all its items are dropped.
 * Such a group keeps its day label with an empty items list, and a null day becomes an empty
 * string.
 */
private fun List<HourlyForecastDTO>.mapToHourlyTemperature(): List<HourlyForecast> = map {
    HourlyForecast(
        day = it.day.orEmpty(),
        items = it.items.mapToHourlyForecastItem()
    )
}

/**
 * An hour is skipped when it has no dateName or when its temperature has neither unit set.
 */
private fun List<HourlyForecastItemDTO>.mapToHourlyForecastItem(): List<HourlyForecastItem> = mapNotNull {
    HourlyForecastItem(
        iconName = it.iconName.orEmpty(),
        time = it.dateName ?: return@mapNotNull null,
        temperature = it.temperature?.mapToTypedTemperature() ?: return@mapNotNull null
    )
}

/**
 * todaysWeather itself may be null. In that case the icon and description fall back to empty
 * strings, but the current temperature is missing, so the mapper throws. High and low stay
 * nullable instead of failing the block.
 */
private fun BlockDTO.mapToCurrentTemperature(): TodaysWeather = with(todaysWeather) {
    TodaysWeather(
        iconName = this?.iconName.orEmpty(),
        shortDescription = this?.shortDescription.orEmpty(),
        currentTemperature = this?.todayTemperature?.current?.mapToTypedTemperature()
            ?: throw MappingException("CurrentWeatherDTO currentTemperature"),
        highTemperature = this?.todayTemperature?.max?.mapToTypedTemperature(),
        lowTemperature = this?.todayTemperature?.min?.mapToTypedTemperature()
    )
}

/**
 * Identical logic to the BlockDTO version, applied to the todaysWeather of a WeatherBlockDTO.
 */
private fun WeatherBlockDTO.mapToCurrentTemperature(): TodaysWeather = with(todaysWeather) {
    TodaysWeather(
        iconName = this?.iconName.orEmpty(),
        shortDescription = this?.shortDescription.orEmpty(),
        currentTemperature = this?.todayTemperature?.current?.mapToTypedTemperature()
            ?: throw MappingException("CurrentWeatherDTO currentTemperature"),
        highTemperature = this?.todayTemperature?.max?.mapToTypedTemperature(),
        lowTemperature = this?.todayTemperature?.min?.mapToTypedTemperature()
    )
}

// A missing unit is derived from the other one; null only when both are absent.
private fun TemperatureUnitsDTO.mapToTypedTemperature(): TypedTemperature? {
    // Past this guard at least one unit is non-null, so whichever !! below runs is applied to the
    // non-null value.
    if (celsius == null && fahrenheit == null) return null
    // Example: celsius null and fahrenheit 50 gives celsius (50 - 32) * 0.5556 = 10.0, which
    // rounds to 10, while fahrenheit stays 50.
    return TypedTemperature(
        celsius = celsius ?: fahrenheit!!.toCelsius(),
        fahrenheit = fahrenheit ?: celsius!!.toFahrenheit()
    )
}

/**
 * Float arithmetic followed by roundToInt, which rounds halves up. For example, 21 gives 21 * 1.8
 * + 32 = 69.8, so 70, and -40 gives -40.
 */
private fun Int.toFahrenheit() = (this * 1.8f + 32).roundToInt()
/**
 * Multiplies by roughly 5/9. For example, 70 gives 38 * 0.5556 = 21.11, so 21. Round-tripping can
 * drift by one degree: 21 C becomes 70 F, which converts back to 21 C, but 69 F gives 20.56, so 21
 * C.
 */
private fun Int.toCelsius() = ((this - 32) * .5555555556f).roundToInt()
