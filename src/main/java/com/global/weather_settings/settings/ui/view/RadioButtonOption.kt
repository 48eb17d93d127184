package com.global.weather_settings.settings.ui.view

import com.global.guacamole.data.temperatureunit.TemperatureUnit

/**
 * One choice of the temperature unit selector, with its label.
 */
internal data class RadioButtonOption(val text: String, val temperatureUnit: TemperatureUnit)
