package com.global.guacamole.data.myradio.types

import com.google.gson.annotations.SerializedName

/**
 * A tracking link of a MyRadio advert; type names the moment it is called at, such as
 * "VAST_IMPRESSION" or "TRACKING_MIDPOINT".
 */
data class MyRadioPlaylistItemLinkDTO(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("url")
    val url: String = ""
)
