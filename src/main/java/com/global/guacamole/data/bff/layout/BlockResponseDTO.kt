package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * The blocks that replace one requested block, by that block's identifier.
 */
data class BlockResponseDTO(
    @SerializedName("identifier")
    val identifier: String = "",
    @SerializedName("blocks")
    val blocks: List<BaseBlockDTO> = listOf()
)
