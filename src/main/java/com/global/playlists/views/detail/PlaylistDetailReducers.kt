/*
 * Builds state updaters that copy a tracklist's current and upcoming tracks into the previous
 * PlaylistDetailState, leaving every other field unchanged.
 */
package com.global.playlists.views.detail

import com.global.guacamole.playback.tracks.models.Tracklist

object PlaylistDetailReducers {
    fun updateTrackInfo(tracklist: Tracklist): (PlaylistDetailState) -> PlaylistDetailState = { previousState ->
        val currentTrack = tracklist.currentTrack
        val upcomingTracks = tracklist.upcomingTracks

        previousState.copy(
                currentTrack = currentTrack,
                upcomingTracks = upcomingTracks
        )
    }
}
