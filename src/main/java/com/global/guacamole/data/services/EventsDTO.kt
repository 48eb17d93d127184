package com.global.guacamole.data.services

import com.google.gson.annotations.SerializedName

/**
 * The events section of the global features.
 */
data class EventsDTO(
    @SerializedName("playback_progress")
    val playbackProgress: PlaybackProgressDTO = PlaybackProgressDTO()
)
