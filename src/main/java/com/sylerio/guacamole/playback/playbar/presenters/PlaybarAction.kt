/*
 * Defines the closed set of MVI actions for the playbar, each subclass carrying the values for one
 * kind of change. Because the class is sealed, a when over it can be exhaustive without an else
 * branch.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.tracks.data.IImageUrl

sealed class PlaybarAction : MviAction {
    /**
     * A data object has a single instance, so it compares equal to itself and carries no payload.
     */
    data object Init : PlaybarAction()

    /**
     * Title and artist travel together in one action, while the subtitle has its own.
     */
    data class OnTitleUpdated(val title: String, val artist: String) : PlaybarAction()
    data class OnArtistImageUpdated(val imageUrl: IImageUrl) : PlaybarAction()

    data class OnSubtitleUpdated(val subtitle: String) : PlaybarAction()

    data class OnProgressUpdated(val duration: Int, val liveProgress: Int, val userProgress: Int) : PlaybarAction()

    data class OnPlaybackButtonStateChanged(val state: StreamStatus.State) : PlaybarAction()
    data class OnSkipEnabledChanged(val isEnabled: Boolean) : PlaybarAction()
    data class OnSkipVisibilityChanged(val isVisible: Boolean) : PlaybarAction()
    data class OnBackToLiveVisibilityChanged(val isVisible: Boolean) : PlaybarAction()
    data class OnLoadingStateChanged(val isLoading: Boolean) : PlaybarAction()
    data class OnInternetConnectionStateChanged(val isConnected: Boolean) : PlaybarAction()
    data class OnErrorHappens(val message: String) : PlaybarAction()
}
