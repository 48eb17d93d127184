/*
 * Copies the subtitle of a subtitle intent into a new subtitle action, which the reducer writes to
 * the state.
 */
package com.sylerio.guacamole.playback.playbar.presenters

internal object SubtitleUpdatedToAction : (PlaybarIntent.OnSubtitleUpdated) -> PlaybarAction.OnSubtitleUpdated {
    override fun invoke(intent: PlaybarIntent.OnSubtitleUpdated): PlaybarAction.OnSubtitleUpdated {
        return PlaybarAction.OnSubtitleUpdated(
            subtitle = intent.subtitle
        )
    }
}
