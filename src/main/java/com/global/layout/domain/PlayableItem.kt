package com.global.layout.domain

import com.global.playback.domain.PlayState

/**
 * Something a block can play, with how it shows against the player now.
 */
data class PlayableItem<T>(
    val content: T,
    val playState: PlayState
) {
    val isPlaying: Boolean
        get() = playState == PlayState.PLAYING
}
