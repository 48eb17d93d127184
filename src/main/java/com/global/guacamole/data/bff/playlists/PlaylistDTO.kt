package com.global.guacamole.data.bff.playlists

import com.global.guacamole.data.services.FeatureListDTO
import com.google.gson.annotations.SerializedName

/**
 * A playlist as its link returns it; its features say where the playlist's tracks are looked up,
 * its stream url where it plays from.
 */
data class PlaylistDTO(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("features")
    val features: FeatureListDTO? = null,
    @SerializedName("stream_url")
    val streamUrl: String? = null
)
