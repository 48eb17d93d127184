package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * The part every layout block shares: its type, null when missing or unknown.
 */
open class BaseBlockDTO(
    @SerializedName("type")
    val type: BlockType? = null
)
