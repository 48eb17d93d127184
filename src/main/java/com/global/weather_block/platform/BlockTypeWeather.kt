package com.global.weather_block.platform

/**
 * The backend's type name of the weather block; the layout finds the block's deserializer and
 * transformer by it.
 */
enum class BlockTypeWeather(val type: String) {
    WEATHER("weather")
}
