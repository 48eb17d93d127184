package com.global.weather_settings.settings.domain

import com.global.guacamole.data.temperatureunit.TemperatureUnit
import com.global.guacamole.storage.Preferences

/**
 * The unit the listener picked for temperatures; Celsius until one is picked.
 */
class GetTemperatureUnitUseCase(private val preferences: Preferences) {

    operator fun invoke(): TemperatureUnit = preferences.temperatureUnit.getOrElseGet(TemperatureUnit.CELSIUS)
}
