/*
 * Maps ExoPlayer's integer playback states to an enum that PlaybackStateListener hands to its
 * callback.
 */
package com.sylerio.audioservice.service.playback.exo.player

import com.google.android.exoplayer2.Player

/**
 * The player's playback state (ExoPlayer's Player.STATE_* values).
 */
enum class PlaybackState {
    IDLE,
    BUFFERING,
    READY,
    ENDED;

    companion object {
        /**
         * STATE_IDLE, and any other unmatched value, becomes IDLE.
         */
        fun from(@Player.State state: Int): PlaybackState = when (state) {
            Player.STATE_BUFFERING -> BUFFERING
            Player.STATE_READY -> READY
            Player.STATE_ENDED -> ENDED
            else -> IDLE
        }
    }
}
