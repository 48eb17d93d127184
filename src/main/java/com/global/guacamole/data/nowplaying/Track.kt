package com.global.guacamole.data.nowplaying

import com.google.gson.annotations.SerializedName

/**
 * A track as the brand hub shows it. EMPTY, with every field empty, stands for "no track".
 */
data class Track(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("artist")
    val artist: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("artwork_url")
    val artworkUrl: String = ""
) {
    companion object {
        @JvmField
        val EMPTY = Track()
    }
}
