/*
 * Click callback that sends a playback intent carrying the button state read from the playbar
 * state captured at construction.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import com.global.playbar.data.ui.PlaybarState
import com.sylerio.guacamole.playback.playbar.presenters.PlaybarIntent

internal class PlaybackClickAction(
    private val onIntent: (PlaybarIntent) -> Unit,
    private val params: PlaybarState,
) : () -> Unit {
    override fun invoke() {
        onIntent(PlaybarIntent.OnPlaybackClicked(params.playbackButtonState))
    }
}
