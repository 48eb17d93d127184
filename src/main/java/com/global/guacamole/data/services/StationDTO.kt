package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

/**
 * How a station presents itself: its name, logo, background picture and tag line.
 */
data class StationDTO(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("selector_logo")
    val selectorLogo: String = "",
    @SerializedName("background_image")
    val backgroundImage: String = "",
    @SerializedName("tag_line")
    val tagLine: String = ""
)
