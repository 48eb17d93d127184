package com.global.guacamole.data.temperatureunit

/**
 * The unit the weather block shows temperatures in, as the listener picked it.
 */
enum class TemperatureUnit {
    CELSIUS,
    FAHRENHEIT,
}
