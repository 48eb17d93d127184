package com.global.guacamole.playback.streams

/**
 * What started playback: a tap by the user or autoplay of the next item.
 */
enum class PlaybackTrigger {
    USER_CLICK,
    AUTOPLAY
}
