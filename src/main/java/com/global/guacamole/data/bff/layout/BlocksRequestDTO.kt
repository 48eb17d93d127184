package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * The body of a blocks request: the blocks to fetch.
 */
data class BlocksRequestDTO(
    @SerializedName("placeholders")
    val placeholders: List<PlaceholderDTO> = listOf()
)
