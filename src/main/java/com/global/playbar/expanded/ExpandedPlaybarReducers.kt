/*
 * Builds pure state-transition functions for the expanded playbar. Each factory captures its
 * arguments and returns a function that copies the previous ExpandedPlaybarState, replacing only
 * certain fields. Callers apply the returned function to the current state, and nothing is
 * mutated. Some fields are written by more than one reducer, so whichever runs last wins:
 * updateMetadata and updateLiveRestartAvailability both set canPause, and updateMetadata and
 * updateLiveRestartState both set hasLiveLabel.
 */
package com.global.playbar.expanded

import androidx.mediarouter.app.CastingMediaRouteButton
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.playbar.data.PlaybarControls
import com.global.playbar.data.PlaybarMetadata
import com.global.playbar.playback.SeekInfo

/**
 * Every factory below returns this same function type, so their results can be assigned to the
 * alias directly.
 */
typealias ExpandedPlaybarReducer = (ExpandedPlaybarState) -> ExpandedPlaybarState

object ExpandedPlaybarReducers {

    /**
     * The default of false means a plain close call clears any consent flag set earlier rather
     * than keeping it.
     */
    fun closeReducer(
        showSkipConsent: Boolean = false
    ): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(
            shouldCloseScreen = true,
            showSkipConsent = showSkipConsent
        )
    }

    /**
     * The share, live-restart and progress-bar flags reset to false when omitted instead of
     * keeping their previous values, while isInLiveRestart has no default and must always be
     * passed.
     */
    fun updateState(
        state: StreamStatus.State,
        statusLabel: ExpandedPlaybarState.StatusLabelState,
        castState: CastingMediaRouteButton.CastState,
        shouldShowShareContent: Boolean = false,
        shouldEnableLiveRestart: Boolean = false,
        shouldShowLiveProgressBar: Boolean = false,
        isInLiveRestart: Boolean,
    ): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(
            playingState = state,
            castState = castState,
            shouldShowShareContent = shouldShowShareContent,
            shouldEnableLiveRestart = shouldEnableLiveRestart,
            shouldShowLiveProgressBar = shouldShowLiveProgressBar,
            isInLiveRestart = isInLiveRestart,
            statusLabelState = statusLabel
        )
    }

    /**
     * When offline, only the title is swapped for a fixed message and the other metadata fields
     * are kept. canPause is the OR of the control and metadata flags, so controls.canPause=false
     * with metadata.canRestart=true still gives true.
     */
    fun updateMetadata(
        metadata: PlaybarMetadata,
        isConnectedOrLocal: Boolean,
        controls: PlaybarControls
    ): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(
            playbarMetadata = if (isConnectedOrLocal) metadata
                       else metadata.copy(title = "No internet connection"),
            canPause = controls.canPause || metadata.canRestart,
            canSkipTrack = controls.canSkipTrack,
            hasLiveLabel = controls.hasLiveLabel,
            actionType = controls.actionType
        )
    }

    fun updateSeekInfo(data: SeekInfo): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(seekInfo = data)
    }

    /**
     * This sets canPause from the controls alone, without the canRestart term that updateMetadata
     * adds, so running it after updateMetadata can turn canPause from true to false.
     */
    fun updateLiveRestartAvailability(
        restartIsAvailable: Boolean,
        controls: PlaybarControls
    ): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(
            canPause = controls.canPause,
            canRestartLive = restartIsAvailable
        )
    }

    /**
     * For this function, we do not care which station or show we are about to
     * play. What matters is whether we're about to play as live or not.
     *
     * @param streamType - The kind of stream we are about to play
     */
    fun updateLiveRestartState(
        streamType: StreamType
    ): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        // The live label is hidden while in live restart.
        val isLiveRestart = streamType == StreamType.LIVE_RESTART
        previousState.copy(hasLiveLabel = !isLiveRestart, isInLiveRestart = isLiveRestart)
    }

    fun updateSleepTimer(isActive: Boolean): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(sleepTimerActive = isActive)
    }

    fun updateHDButton(
        hdButtonState: HDButtonState
    ): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(hdButtonState = hdButtonState)
    }

    fun updatePlaybackSpeed(
        newPlaybackSpeed: Float
    ): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(playbackSpeed = newPlaybackSpeed)
    }

    /**
     * Both fields are written in one copy, so the stored speed is replaced even when changing the
     * speed is being disabled.
     */
    fun updatePlaybackSpeedEnabled(
        playbackSpeedEnabled: Boolean, currentPlaybackSpeed: Float
    ): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(isChangePlaybackSpeedEnabled = playbackSpeedEnabled, playbackSpeed = currentPlaybackSpeed)
    }

    fun showSignInGateReducer(
        show: Boolean
    ): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState.copy(showSignInGate = show)
    }
    /**
     * This returns the previous state unchanged, for places that need a reducer but no change.
     */
    fun emptyReducer(): (ExpandedPlaybarState) -> ExpandedPlaybarState = { previousState ->
        previousState
    }
}
