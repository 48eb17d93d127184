package com.global.layout.platform.liveradio

import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.api.BlockDeserializer
import com.global.layout.api.DeserializeBlockUseCase
import com.google.gson.JsonElement

/**
 * Reads a live radio block's JSON into a [BlockDTO], with its stations.
 */
class LiveRadioBlockDeserializer(
    private val deserializeBlockUseCase: DeserializeBlockUseCase
) : BlockDeserializer<BlockDTO> {

    override fun deserialize(json: JsonElement): BlockDTO? =
        deserializeBlockUseCase(json, BlockDTO::class.java)
}
