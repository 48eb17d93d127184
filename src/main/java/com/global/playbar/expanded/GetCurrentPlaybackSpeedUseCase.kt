package com.global.playbar.expanded

import com.global.playbar.playback.MediaStreamInteractor

/**
 * The speed the player plays at now.
 */
class GetCurrentPlaybackSpeedUseCase(
    private val stream: MediaStreamInteractor,
) {
    operator fun invoke(): Float = stream.getPlaybackSpeed()
}
