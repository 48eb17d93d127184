package com.global.guacamole.data.tracks

import com.google.gson.annotations.SerializedName

/**
 * The details of one track: who and what it is, and its artwork at full and thumbnail size.
 */
data class TrackDetailsDTO(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("artist")
    val artist: String = "",
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("image_thumbnail_url")
    val imageThumbnailUrl: String = ""
)
