package com.global.guacamole.playback.streams

/**
 * LOCAL plays a downloaded file, REMOTE streams from the network.
 */
enum class AudioPlaybackOrigin {
    LOCAL,
    REMOTE
}
