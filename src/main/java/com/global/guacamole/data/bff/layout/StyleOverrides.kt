package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * Colours an item sets for itself, as "#rrggbb" strings; null keeps the block's own colour.
 */
data class StyleOverrides(
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("tag_overlay_colour")
    val tagOverlayColour: String? = null
)
