/*
 * Immutable MVI state for the playlist detail screen, holding the playlist, visibility flags for
 * the play button, tracklist details and sign-in gate, the current and upcoming tracks, an
 * optional network error kind and loading flags.
 */
package com.global.playlists.views.detail

import com.global.guacamole.mvi3.MviState
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.types.NetworkException

data class PlaylistDetailState(
    val playlist: Playlist = Playlist("", ""),
    val showPlayButton: Boolean = true,
    val showTracklistDetails: Boolean = false,
    val showSignInGate: Boolean = false,
    val currentTrack: ITrackInfo? = null,
    val upcomingTracks: List<ITrackInfo> = emptyList(),
    val errorType: NetworkException.Kind? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false
) : MviState {
    companion object {
        /**
         * Defaults for every field: a Playlist built from two empty strings, the play button
         * shown, every other flag false, no tracks and no error.
         */
        val EMPTY_STATE = PlaylistDetailState()
    }
}
