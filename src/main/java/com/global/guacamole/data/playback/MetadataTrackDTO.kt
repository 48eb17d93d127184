package com.global.guacamole.data.playback

import com.google.gson.annotations.SerializedName

/**
 * One entry of a live stream's track metadata: the track id and whether it is playing now
 * (HAPPENING) or lined up (COMMITTED).
 */
data class MetadataTrackDTO(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("status")
    val status: MetadataTrackStatus? = null
) {
    enum class MetadataTrackStatus {
        @SerializedName("happening")
        HAPPENING,

        @SerializedName("committed")
        COMMITTED,
    }
}
