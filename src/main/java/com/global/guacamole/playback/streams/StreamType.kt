package com.global.guacamole.playback.streams

/**
 * The kind of stream being played. The ordinal is sent in media metadata and read back with
 * values()[ordinal], so new types go at the end.
 */
enum class StreamType {
    NONE,
    LIVE,
    LIVE_RESTART,
    MYRADIO,
    CATCH_UP,
    PODCAST,
    PLAYLIST,
    LIVE_VIDEO,
    ON_DEMAND_VIDEO
}
