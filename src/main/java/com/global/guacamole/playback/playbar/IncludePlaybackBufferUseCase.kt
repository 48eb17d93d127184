package com.global.guacamole.playback.playbar

import com.google.android.exoplayer2.C

/**
 * Keeps positions in a live window a playback buffer away from the live edge, where the player
 * would otherwise stall: a position is clamped to 0..duration minus [PLAYBACK_BUFFER_MS]. While
 * the duration is unknown, the position stands, or the current position when the position is
 * unset (negative).
 */
class IncludePlaybackBufferUseCase {
    operator fun invoke(positionMs: Long, durationMs: Long, currentPositionMs: Long): Long {
        if (durationMs == C.TIME_UNSET || durationMs <= 0L) {
            return if (positionMs >= 0L) positionMs else currentPositionMs
        }
        return positionMs.coerceIn(0L, (durationMs - PLAYBACK_BUFFER_MS).coerceAtLeast(0L))
    }

    companion object {
        const val PLAYBACK_BUFFER_MS = 10_000L
    }
}
