/*
 * Defines the closed set of intents a playbar presenter handles under the MviIntent contract:
 * clicks, stream, loading and connectivity changes, progress and track metadata. Being sealed, a
 * when over PlaybarIntent can be exhaustive, so a new subtype must be covered by each such
 * handler.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviIntent
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.tracks.data.IImageUrl

sealed class PlaybarIntent: MviIntent {
    data object Init: PlaybarIntent()
    data class OnArtistImageUpdated(val imageUrl: IImageUrl): PlaybarIntent()
    data object OnBackToLiveClicked : PlaybarIntent()
    data class OnBackToLiveVisibilityChanged(val isVisible: Boolean) : PlaybarIntent()
    data class OnErrorHappens(val message: String) : PlaybarIntent()
    data class OnInternetConnectionStateChanged(val isConnected: Boolean) : PlaybarIntent()
    data class OnLoadingStateChanged(val isLoading: Boolean) : PlaybarIntent()
    data class OnPlaybackButtonStateChanged(val state: StreamStatus.State) : PlaybarIntent()
    /**
     * Holds the same StreamStatus.State type as OnPlaybackButtonStateChanged, but as its own
     * subtype so a handler can tell a click from a state report.
     */
    data class OnPlaybackClicked(val state: StreamStatus.State) : PlaybarIntent()
    data object OnPlaybarClicked : PlaybarIntent()
    /**
     * Bundles duration, live and user progress so all three arrive in one intent.
     */
    data class OnProgressUpdated(
        val duration: Int,
        val liveProgress: Int,
        val userProgress: Int
    ) : PlaybarIntent()

    data object OnSkipClicked : PlaybarIntent()
    data class OnSkipEnabledChanged(val isEnabled: Boolean) : PlaybarIntent()
    data class OnSkipVisibilityChanged(val isVisible: Boolean) : PlaybarIntent()
    data class OnSubtitleUpdated(val subtitle: String) : PlaybarIntent()
    data class OnTitleUpdated(val title: String, val artist: String) : PlaybarIntent()
}
