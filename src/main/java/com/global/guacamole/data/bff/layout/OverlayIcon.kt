package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

/**
 * The icon drawn over an item's picture.
 */
enum class OverlayIcon {
    @SerializedName("play_icon")
    PLAY_ICON,
}
