package com.global.guacamole.data.bff.layout

import com.global.layout.api.BlocksDeserializerImpl
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The part every layout block shares: its type, null when missing or unknown. typeName is the type
 * as the backend named it (also for the types that a module adds, e.g. weather), which finds the
 * block's transformer.
 */
@JsonAdapter(BlocksDeserializerImpl::class)
open class BaseBlockDTO(
    @SerializedName("type")
    val type: BlockType? = null
) {
    @Transient
    var typeName: String? = null
}
