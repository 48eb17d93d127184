package com.global.guacamole.data.bff.catchup

import com.google.gson.annotations.SerializedName

/**
 * One episode of a station's catch-up schedule. timeSlot is the on-air time as shown, such as
 * "10:00 - 13:00".
 */
data class CatchUpEpisodeDTO(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("show_id")
    val showId: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("time_slot")
    val timeSlot: String = "",
    @SerializedName("status")
    val status: StatusType? = null,
    // The recording's audio file; catch-up downloads and their sizes are taken from it.
    @SerializedName("file_url")
    val fileUrl: String = "",
    // The brand (station group) that aired the episode.
    @SerializedName("brand_id")
    val brandId: Int = 0
) {
    /**
     * LIVE is on air now; PUBLISHED can be played back; SCHEDULED is still to come.
     */
    enum class StatusType {
        @SerializedName("live")
        LIVE,

        @SerializedName("published")
        PUBLISHED,

        @SerializedName("not_available")
        NOT_AVAILABLE,

        @SerializedName("scheduled")
        SCHEDULED,
    }

    /**
     * Whether the listener follows the episode's show.
     */
    enum class SubscriptionState {
        SUBSCRIBED,
        UNSUBSCRIBED,
    }
}
