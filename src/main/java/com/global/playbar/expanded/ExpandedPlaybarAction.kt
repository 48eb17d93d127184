/*
 * Defines the closed set of actions for the expanded playbar, typed as MviAction. Payload-free
 * actions are singleton objects, while data classes carry the positions, speed, flags or action
 * type that an action needs.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.playbar.data.PlaybarActionType

/**
 * Because the class is sealed, every subclass is declared here, so a when over
 * ExpandedPlaybarAction can be exhaustive without an else branch.
 */
sealed class ExpandedPlaybarAction : MviAction {
    object GetMetadataAction : ExpandedPlaybarAction()
    object ToggleHDAction : ExpandedPlaybarAction()
    object ClosePlaybarAction : ExpandedPlaybarAction()
    object SkipTrackAction : ExpandedPlaybarAction()
    object ResumeLiveAction : ExpandedPlaybarAction()
    object SleepTimerAction : ExpandedPlaybarAction()
    object SeekForwardAction : ExpandedPlaybarAction()
    object ResetSignInGateAction : ExpandedPlaybarAction()
    /**
     * Data class actions compare by value, so two UpdateStreamProgress actions with the same
     * position are equal.
     */
    data class UpdateStreamProgress(val position: Int) : ExpandedPlaybarAction()
    data class SeekBackwardAction(val currentPosition: Int) : ExpandedPlaybarAction()
    data class PlayAction(val currentPosition: Int) : ExpandedPlaybarAction()
    data class UpdatePlaybackSpeed(val newPlaybackSpeed: Float) : ExpandedPlaybarAction()
    data class CastAction(val isEnabled: Boolean) : ExpandedPlaybarAction()
    data class UpdateSeekValues(val position: Int) : ExpandedPlaybarAction()
    data class InvokeButtonAction(val actionType: PlaybarActionType) : ExpandedPlaybarAction()
    data class RestartLiveAction(val isInLiveRestart: Boolean) : ExpandedPlaybarAction()
}
