package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * The answer of a blocks request; empty when nothing came back.
 */
data class BlocksResponseDTO(
    @SerializedName("block_groups")
    val blockGroups: List<BlockResponseDTO> = listOf()
)
