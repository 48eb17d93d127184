package com.global.guacamole.playback.tracks.models

import com.global.guacamole.playback.tracks.data.ITrackInfo

/**
 * The track playing now, if known, and the tracks that follow it.
 */
data class Tracklist(
    val currentTrack: ITrackInfo?,
    val upcomingTracks: List<ITrackInfo>
)
