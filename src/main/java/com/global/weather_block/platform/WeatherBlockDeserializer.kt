package com.global.weather_block.platform

import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.api.BlockDeserializer
import com.global.layout.api.DeserializeBlockUseCase
import com.google.gson.JsonElement

/**
 * Reads a weather block's JSON into a [BlockDTO], whose weather fields the weather block
 * transformer maps.
 */
class WeatherBlockDeserializer(
    private val deserializeBlockUseCase: DeserializeBlockUseCase
) : BlockDeserializer<BlockDTO> {

    override fun deserialize(json: JsonElement): BlockDTO? =
        deserializeBlockUseCase(json, BlockDTO::class.java)
}
