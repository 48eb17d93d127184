/*
 * Describes everything the playbar shows as one immutable data-class MviState, with a ready-made
 * starting value in EMPTY.
 */
package com.global.playbar.data.ui

import com.global.guacamole.mvi3.MviState
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.playbar.R

data class PlaybarState(
    val iconUrl: IImageUrl,
    val artworkPlaceholderRes: Int,
    val heroBackground: Int?,
    val title: String,
    val artist: String,
    val subtitle: String,
    val isBackToLiveVisible: Boolean,
    val isSkipSongVisible: Boolean,
    val isSkipSongEnabled: Boolean,
    val isLoading: Boolean,
    val playbackButtonState: StreamStatus.State,
    val userProgressPosition: Float,
    val liveProgressPosition: Float,
) : MviState {

    companion object {
        /**
         * Starts in the loading state with blank text, the default album placeholder, no hero
         * background, both progress positions at zero, the skip and back-to-live controls hidden,
         * and an UNKNOWN playback state.
         */
        val EMPTY = PlaybarState(
            iconUrl = IImageUrl.EMPTY,
            artworkPlaceholderRes = R.drawable.placeholder_album_global,
            heroBackground = null,
            title = "",
            artist = "",
            subtitle = "",
            isBackToLiveVisible = false,
            isSkipSongVisible = false,
            isSkipSongEnabled = false,
            isLoading = true,
            playbackButtonState = StreamStatus.State.UNKNOWN,
            userProgressPosition = 0f,
            liveProgressPosition = 0f,
        )
    }
}
