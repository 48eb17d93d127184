package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * One block asked for by its identifier.
 */
data class PlaceholderDTO(
    @SerializedName("identifier")
    val identifier: String = ""
)
