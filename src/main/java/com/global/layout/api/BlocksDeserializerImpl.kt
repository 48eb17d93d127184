package com.global.layout.api

import com.global.guacamole.blocks.BlocksDeserializer
import com.global.guacamole.data.bff.layout.BaseBlockDTO
import com.global.guacamole.data.bff.layout.BlockDTO
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads each block of a page or blocks response: a type with its own deserializer (registered by
 * its module) gets its DTO, any other block is read as a [BlockDTO]; each keeps its type's name. Gson uses it for every
 * [BaseBlockDTO] (see its JsonAdapter).
 */
class BlocksDeserializerImpl(
    private val blockDeserializerFactory: BlockDeserializerFactory = BlockDeserializerFactory
) : BlocksDeserializer, JsonDeserializer<BaseBlockDTO> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BaseBlockDTO? {
        if (!json.isJsonObject) return null
        val type = json.asJsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        val deserializer = type?.let(blockDeserializerFactory::getBlockDeserializer)
        val dto = if (deserializer != null) deserializer.deserialize(json) as BaseBlockDTO?
        else context.deserialize<BlockDTO>(json, BlockDTO::class.java)
        return dto?.apply { typeName = type }
    }
}
