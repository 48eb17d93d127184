package com.global.playback_progress.platform.sync

import com.google.gson.annotations.SerializedName

/**
 * Payload of a content_progress_event: the position reached on another device, at timestampMs.
 */
data class PlaybackProgressEventDto(
    @SerializedName("content_id") val contentId: String,
    @SerializedName("position_ms") val positionMs: Long,
    @SerializedName("duration_ms") val durationMs: Long,
    @SerializedName("timestamp_ms") val timestampMs: Long
)
