/*
 * Turns a weather icon name into a drawable resource id by looking it up in a fixed table, and
 * returns a placeholder drawable for any name the table lacks.
 */
package com.global.weather_block.redesigned_ui.view.mapper

import com.global.weather_block.R

/**
 * Its only state is the read-only lookup table, so one instance can serve every icon lookup that
 * RedesignedWeatherLayoutMapper makes.
 */
internal class RedesignedWeatherImageMapper {
    /**
     * Always returns a usable drawable id and never null. The match is exact and case-sensitive,
     * so "Sunny" or "sunny " miss the table just as an unknown name does. For example, "sunny"
     * gives ic_redesigned_weather_sunny, while "clear" gives the placeholder.
     */
    fun getWeatherImageRes(imageName: String): Int {
        // The elvis fallback turns every miss into the placeholder, so callers need no null
        // handling.
        return iconNameToDrawableMap[imageName] ?: R.drawable.ic_redesigned_weather_placeholder
    }

    /**
     * Keys are compared literally, spelling included, against the icon names in the weather data.
     * Each value is a compile-time R.drawable reference, so adding a key whose drawable does not
     * exist fails the build rather than failing at runtime. The property initializer runs during
     * construction, so the table is filled before getWeatherImageRes can be called, even though it
     * is declared below it.
     */
    private val iconNameToDrawableMap = mapOf(
        "clear_moon" to R.drawable.ic_redesigned_weather_clear_moon,
        "cloudy" to R.drawable.ic_redesigned_weather_cloudy,
        "cold" to R.drawable.ic_redesigned_weather_cold,
        "dreary" to R.drawable.ic_redesigned_weather_dreary,
        "flurries" to R.drawable.ic_redesigned_weather_flurries,
        "fog" to R.drawable.ic_redesigned_weather_fog,
        "freezing_rain" to R.drawable.ic_redesigned_weather_freezing_rain,
        "hazy_night" to R.drawable.ic_redesigned_weather_hazy_night,
        "hazy_sunshine" to R.drawable.ic_redesigned_weather_hazy_sunshine,
        "hot" to R.drawable.ic_redesigned_weather_hot,
        "ice" to R.drawable.ic_redesigned_weather_ice,
        "intermitent_clouds" to R.drawable.ic_redesigned_weather_intermitent_clouds,
        "intermittent_clouds_night" to R.drawable.ic_redesigned_weather_intermittent_clouds_night,
        "mostly_clear_night" to R.drawable.ic_redesigned_weather_mostly_clear_night,
        "mostly_cloudy" to R.drawable.ic_redesigned_weather_mostly_cloudy,
        "mostly_cloudy_night" to R.drawable.ic_redesigned_weather_mostly_cloudy_night,
        "mostly_cloudy_with_flurries" to R.drawable.ic_redesigned_weather_mostly_cloudy_with_flurries,
        "mostly_cloudy_with_flurries_night" to R.drawable.ic_redesigned_weather_mostly_cloudy_with_flurries_night,
        "mostly_cloudy_with_showers" to R.drawable.ic_redesigned_weather_mostly_cloudy_with_showers,
        "mostly_cloudy_with_showers_night" to R.drawable.ic_redesigned_weather_mostly_cloudy_with_showers_night,
        "mostly_cloudy_with_snow" to R.drawable.ic_redesigned_weather_mostly_cloudy_with_snow,
        "mostly_cloudy_with_snow_night" to R.drawable.ic_redesigned_weather_mostly_cloudy_with_snow_night,
        "mostly_cloudy_with_thundershowers" to R.drawable.ic_redesigned_weather_mostly_cloudy_with_thundershowers,
        "mostly_cloudy_with_thundershowers_night" to R.drawable.ic_redesigned_weather_mostly_cloudy_with_thundershowers_night,
        "mostly_sunny" to R.drawable.ic_redesigned_weather_mostly_sunny,
        "partly_cloudy_night" to R.drawable.ic_redesigned_weather_partly_cloudy_night,
        "partly_cloudy_with_showers_night" to R.drawable.ic_redesigned_weather_partly_cloudy_with_showers_night,
        "partly_cloudy_with_thundershowers" to R.drawable.ic_redesigned_weather_partly_cloudy_with_thundershowers,
        "partly_cloudy_with_thundershowers_night" to R.drawable.ic_redesigned_weather_partly_cloudy_with_thundershowers_night,
        "partly_sunny" to R.drawable.ic_redesigned_weather_partly_sunny,
        "partly_sunny_with_flurries" to R.drawable.ic_redesigned_weather_partly_sunny_with_flurries,
        "partly_sunny_with_showers" to R.drawable.ic_redesigned_weather_partly_sunny_with_showers,
        "rain" to R.drawable.ic_redesigned_weather_rain,
        "rain_snow_mix" to R.drawable.ic_redesigned_weather_rain_snow_mix,
        "showers" to R.drawable.ic_redesigned_weather_showers,
        "sleet" to R.drawable.ic_redesigned_weather_sleet,
        "snow" to R.drawable.ic_redesigned_weather_snow,
        "sunny" to R.drawable.ic_redesigned_weather_sunny,
        "thunderstorms" to R.drawable.ic_redesigned_weather_thunderstorms,
        "windy" to R.drawable.ic_redesigned_weather_windy,
    )
}
