package com.global.guacamole.data.nowplaying

import com.global.guacamole.data.bff.navigation.Link
import com.google.gson.annotations.SerializedName

/**
 * One metadata message of the brand hub socket, for one station: what is on air and whether it
 * is live on video.
 */
data class BrandHubItemMetadataDTO(
    @SerializedName("station_id")
    val stationId: Int = 0,
    @SerializedName("current_show")
    val currentShow: Show? = null,
    @SerializedName("now_playing")
    val nowPlaying: Track? = null,
    @SerializedName("previously_played")
    val previouslyPlayed: List<Track>? = null,
    @SerializedName("up_next")
    val upNext: List<Track>? = null,
    @SerializedName("go_live")
    val goLive: GoLiveDTO? = null
) {
    /**
     * The station's live video: ACTIVE with a link while it is on.
     */
    data class GoLiveDTO(
        @SerializedName("status")
        val status: LiveVideoStatusEnum? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("link")
        val link: Link? = null
    )
}
