package com.global.guacamole.data.nowplaying

/**
 * The two tracks coming up and the two just played.
 */
data class UpNextPrevious(
    val upNext: Pair<Track, Track>,
    val previous: Pair<Track, Track>
)
