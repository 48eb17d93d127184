package com.global.guacamole.data.nowplaying

/**
 * The now-playing part of a station's brand hub metadata.
 */
data class NowPlayingMetadata(
    val stationId: Int,
    val currentShow: Show?,
    val nowPlaying: Track?,
    val previouslyPlayed: List<Track>?,
    val upNext: List<Track>?
)
