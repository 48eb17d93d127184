package com.global.guacamole.data.myradio.types

import com.google.gson.annotations.SerializedName

/**
 * A MyRadio station and, when the answer holds it, its playlist.
 */
data class MyRadioStationDTO(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("playlist")
    val playlist: Playlist? = null
) {
    data class Playlist(
        @SerializedName("items")
        val items: List<MyRadioTrackDTO> = listOf()
    )
}
