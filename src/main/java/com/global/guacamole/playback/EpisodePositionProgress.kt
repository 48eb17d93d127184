package com.global.guacamole.playback

/**
 * How far an episode has been listened to: [progress] in percent and the time left.
 */
data class EpisodePositionProgress(
    val episodeId: String,
    val progress: Int,
    val remainingTimeMs: Long
)
