package com.global.guacamole.data.bff.layout

import com.global.layout.api.BlocksDeserializerImpl
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The part every layout block shares: its type, null when missing or unknown.
 */
@JsonAdapter(BlocksDeserializerImpl::class)
open class BaseBlockDTO(
    @SerializedName("type")
    val type: BlockType? = null
)
