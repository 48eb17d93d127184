package com.global.playback.domain

/**
 * How far an item has played: position and duration in milliseconds.
 */
data class Progress(
    val positionMs: Long,
    val durationMs: Long
)
