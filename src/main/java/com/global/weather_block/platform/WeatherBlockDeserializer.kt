package com.global.weather_block.platform

import com.global.layout.api.BlockDeserializer
import com.global.layout.api.DeserializeBlockUseCase
import com.google.gson.JsonElement

/**
 * Reads a weather block's JSON into a [WeatherBlockDTO].
 */
class WeatherBlockDeserializer(
    private val deserializeBlockUseCase: DeserializeBlockUseCase
) : BlockDeserializer<WeatherBlockDTO> {

    override fun deserialize(json: JsonElement): WeatherBlockDTO? =
        deserializeBlockUseCase(json, WeatherBlockDTO::class.java)
}
