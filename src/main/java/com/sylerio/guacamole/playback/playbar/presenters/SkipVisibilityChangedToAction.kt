/*
 * Copies the visibility flag from a skip-visibility intent into a new action, which the reducer
 * stores as isSkipSongVisible.
 */
package com.sylerio.guacamole.playback.playbar.presenters

internal object SkipVisibilityChangedToAction : (PlaybarIntent.OnSkipVisibilityChanged) -> PlaybarAction.OnSkipVisibilityChanged {
    override fun invoke(intent: PlaybarIntent.OnSkipVisibilityChanged): PlaybarAction.OnSkipVisibilityChanged {
        return PlaybarAction.OnSkipVisibilityChanged(
            isVisible = intent.isVisible
        )
    }
}
