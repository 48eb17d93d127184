package com.global.core.video

/**
 * Told about the playback of an ExoPlayerManager, on the main thread.
 */
interface PlaybackEventListener {
    fun onBuffering()

    fun onReady()

    fun onIdle()

    fun onError(exception: Exception)

    fun onPlaybackFinished()
}
