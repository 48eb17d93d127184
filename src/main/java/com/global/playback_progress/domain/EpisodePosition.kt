package com.global.playback_progress.domain

/**
 * How far an episode was listened to, and when.
 */
data class EpisodePosition(
    val episodeId: String = "",
    val positionMs: Long = 0,
    val durationMs: Long = 0,
    val lastTimeListenedMs: Long = 0
)
