/*
 * Defines the closed set of events the expanded playbar sends into its MVI flow. Events without
 * input are singleton objects, and events that need input are data classes carrying it, such as a
 * chosen speed or a position. Because the class is sealed, an exhaustive when over it without an
 * else branch must be updated whenever a case is added.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviIntent
import com.global.playbar.data.PlaybarActionType

sealed class ExpandedPlaybarIntent : MviIntent {
    object InitialIntent : ExpandedPlaybarIntent()
    object SignInGateOpened : ExpandedPlaybarIntent()
    object CollapseButtonClicked : ExpandedPlaybarIntent()
    data class PlaybackSpeedSelected(val newPlaybackSpeed: Float) : ExpandedPlaybarIntent()
    data class SeekBackwardClicked(val currentPosition: Int) : ExpandedPlaybarIntent()
    data class PlayClicked(val currentPosition: Int) : ExpandedPlaybarIntent()
    object SeekForwardClicked : ExpandedPlaybarIntent()
    object SkipTrackClicked : ExpandedPlaybarIntent()
    object HDButtonClicked : ExpandedPlaybarIntent()
    object SleepTimerClicked : ExpandedPlaybarIntent()
    /**
     * One intent covers every action button, and the PlaybarActionType value tells which button
     * was clicked.
     */
    data class ActionButtonClicked(
        val actionType: PlaybarActionType
    ) : ExpandedPlaybarIntent()

    data class CastButtonClicked(val isEnabled: Boolean) : ExpandedPlaybarIntent()
    data class LiveRestartClicked(val isInLiveRestart: Boolean) : ExpandedPlaybarIntent()
    data class SliderComplete(val position: Int) : ExpandedPlaybarIntent()
    data class SliderChanged(val position: Int) : ExpandedPlaybarIntent()
    object BackToLiveClicked : ExpandedPlaybarIntent()
}
