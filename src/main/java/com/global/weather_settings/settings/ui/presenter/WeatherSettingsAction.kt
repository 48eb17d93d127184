/*
 * Actions the weather settings presenter works with; they parallel WeatherSettingsIntent, and the
 * two data classes carry the same values as the intents of the same name.
 */
package com.global.weather_settings.settings.ui.presenter

import com.global.guacamole.data.temperatureunit.TemperatureUnit
import com.global.guacamole.mvi3.MviAction

internal sealed class WeatherSettingsAction : MviAction {
    object ShowSettingsItems : WeatherSettingsAction()
    object CloseActivity : WeatherSettingsAction()
    object OpenSearchLocationScreen : WeatherSettingsAction()
    data class ChangeTemperatureUnit(val newTemperatureUnit: TemperatureUnit) : WeatherSettingsAction()
    data class OnAutoLocationSwitch(val isEnabled: Boolean) : WeatherSettingsAction()
}
