package com.global.weather_settings.domain

import com.global.guacamole.data.bff.navigation.Link

/**
 * The weather settings screens: the settings themselves and the manual location search.
 */
sealed class WeatherSettingsLink : Link() {
    object Root : WeatherSettingsLink()
    object LocationSearch : WeatherSettingsLink()
}
