/*
 * Carries the button state from the intent into a playback-button action unchanged; the reducer
 * then stores it as playbackButtonState.
 */
package com.sylerio.guacamole.playback.playbar.presenters

internal object PlaybackButtonStateChangedToAction : (PlaybarIntent.OnPlaybackButtonStateChanged) -> PlaybarAction.OnPlaybackButtonStateChanged {
    override fun invoke(intent: PlaybarIntent.OnPlaybackButtonStateChanged): PlaybarAction.OnPlaybackButtonStateChanged {
        return PlaybarAction.OnPlaybackButtonStateChanged(
            state = intent.state
        )
    }
}
