/*
 * What the weather settings screen sends its presenter: the initial intent, back, a location
 * change, a new temperature unit, or the auto-location switch's new position.
 */
package com.global.weather_settings.settings.ui.presenter

import com.global.guacamole.data.temperatureunit.TemperatureUnit
import com.global.guacamole.mvi3.MviIntent

sealed class WeatherSettingsIntent : MviIntent {
    object Initial : WeatherSettingsIntent()
    object OnBackPressed : WeatherSettingsIntent()
    object ChangeLocation : WeatherSettingsIntent()
    data class ChangeTemperatureUnit(val newTemperatureUnit: TemperatureUnit) : WeatherSettingsIntent()
    data class OnAutoLocationSwitch(val isEnabled: Boolean) : WeatherSettingsIntent()
}
