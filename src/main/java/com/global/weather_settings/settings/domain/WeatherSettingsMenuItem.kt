/*
 * Each row kind carries just the value it shows, and as data classes the rows compare by value.
 */
package com.global.weather_settings.settings.domain

import androidx.annotation.StringRes
import com.global.guacamole.data.temperatureunit.TemperatureUnit

/**
 * The rows of the weather settings screen.
 */
sealed class WeatherSettingsMenuItem {
    /**
     * A string resource id rather than text, so the view resolves it.
     */
    data class SectionTitle(@StringRes val stringRes: Int) : WeatherSettingsMenuItem()
    data class TemperatureUnitSelector(val currentTemperatureUnit: TemperatureUnit) : WeatherSettingsMenuItem()
    data class AutoLocation(val isEnabled: Boolean) : WeatherSettingsMenuItem()
    data class SearchLocation(val weatherBlockLocation: String) : WeatherSettingsMenuItem()
}
