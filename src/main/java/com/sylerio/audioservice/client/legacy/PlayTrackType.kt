package com.sylerio.audioservice.client.legacy

/**
 * How a track starts: straight away, or faded in over the track that plays.
 */
enum class PlayTrackType {
    PLAY,
    CROSSFADE,
}
