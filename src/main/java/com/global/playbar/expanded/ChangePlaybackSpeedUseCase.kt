/*
 * Sets the stream's playback speed and returns the speed applied; a request of zero becomes 1f,
 * normal speed.
 */
package com.global.playbar.expanded

import com.global.playbar.playback.MediaStreamInteractor

class ChangePlaybackSpeedUseCase(
    private val stream: MediaStreamInteractor,
) {
    operator fun invoke(playbackSpeed: Float): Float {
        val newPlaybackSpeed = if (playbackSpeed == 0f) 1f else playbackSpeed
        stream.setPlaybackSpeed(newPlaybackSpeed)
        return newPlaybackSpeed
    }
}
