package com.global.guacamole.data.nowplaying

/**
 * What a brand is playing now: its show, the current track (null between tracks) and the tracks
 * around it.
 */
data class NowPlayingData(
    val id: Int,
    val show: Show?,
    val currentTrack: Track?,
    val upNextPrevious: UpNextPrevious?
)
