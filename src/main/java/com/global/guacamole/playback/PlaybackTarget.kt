package com.global.guacamole.playback

/**
 * Where audio plays: on this device or on a Cast receiver.
 */
enum class PlaybackTarget {
    LOCAL,
    CAST
}
