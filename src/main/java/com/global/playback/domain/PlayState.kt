package com.global.playback.domain

/**
 * How a playable item shows against the player: idle, loading (buffering) or playing.
 */
enum class PlayState {
    IDLE,
    LOADING,
    PLAYING
}
