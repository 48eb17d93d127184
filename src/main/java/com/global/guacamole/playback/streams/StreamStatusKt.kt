/*
 * Sorts a StreamStatus into playing, loading or stopped by its state. The JvmName fixes the Java
 * class name.
 */
@file:JvmName("StreamStatusKt")

package com.global.guacamole.playback.streams

/**
 * Excludes four states, so only PLAYING and BUFFERING count as playing.
 */
val StreamStatus.isPlaying
    get() = state !in listOf(
        StreamStatus.State.PRELOADING,
        StreamStatus.State.STOPPED,
        StreamStatus.State.PAUSED,
        StreamStatus.State.UNKNOWN
    )

val StreamStatus.isLoading
    get() = state == StreamStatus.State.PRELOADING ||
        state == StreamStatus.State.BUFFERING

val StreamStatus.isStopped
    get() = state == StreamStatus.State.STOPPED ||
        state == StreamStatus.State.PAUSED
