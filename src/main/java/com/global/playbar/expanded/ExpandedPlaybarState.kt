/*
 * Holds the screen state for an expanded playbar as an immutable data class that implements
 * MviState, with defaults that describe a stopped player showing empty metadata. New states can be
 * made with the data class copy.
 */
package com.global.playbar.expanded

import androidx.mediarouter.app.CastingMediaRouteButton
import com.global.guacamole.mvi.MviState
import com.global.guacamole.playback.streams.StreamStatus
import com.global.playbar.data.PlaybarActionType
import com.global.playbar.data.PlaybarMetadata
import com.global.playbar.playback.SeekInfo

/**
 * Every parameter has a default, so a call with no arguments gives a fully stopped,
 * hidden-controls state.
 */
data class ExpandedPlaybarState(
        val shouldCloseScreen: Boolean = false,
        val playbarMetadata: PlaybarMetadata = PlaybarMetadata.EMPTY,
        val playingState: StreamStatus.State = StreamStatus.State.STOPPED,
        val seekInfo: SeekInfo = SeekInfo.EMPTY,
        val canPause: Boolean = false,
        val canSkipTrack: Boolean = false,
        val hasLiveLabel: Boolean = false,
        val actionType: PlaybarActionType = PlaybarActionType.NONE,
        val sleepTimerActive: Boolean = false,
        val hdButtonState: HDButtonState = HDButtonState.GONE,
        val showSignInGate: Boolean = false,
        val showSkipConsent: Boolean = false,
        val castState: CastingMediaRouteButton.CastState = CastingMediaRouteButton.CastState.Gone,
        val shouldShowShareContent: Boolean = false,
        val shouldEnableLiveRestart: Boolean = false,
        val shouldShowLiveProgressBar: Boolean = false,
        val isInLiveRestart: Boolean = false,
        val canRestartLive: Boolean = false,
        val statusLabelState: StatusLabelState = StatusLabelState.Gone,
        val isChangePlaybackSpeedEnabled: Boolean = false,
        val playbackSpeed: Float = 1f
) : MviState {

    companion object {

        /**
         * Built once from the defaults; data class equality is structural, so any default-built
         * state equals it.
         */
        val EMPTY_STATE = ExpandedPlaybarState()

    }

    /**
     * Sealed, so a when over it can cover all four objects without an else branch.
     */
    sealed class StatusLabelState {
        data object OnAir : StatusLabelState()
        data object Live : StatusLabelState()
        data object Gone : StatusLabelState()
        data object Replay : StatusLabelState()
    }

}
