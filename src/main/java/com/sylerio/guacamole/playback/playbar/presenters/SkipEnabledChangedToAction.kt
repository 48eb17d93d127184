/*
 * Copies the enabled flag from a skip-enabled intent into a new action, which the reducer stores
 * as isSkipSongEnabled.
 */
package com.sylerio.guacamole.playback.playbar.presenters

internal object SkipEnabledChangedToAction : (PlaybarIntent.OnSkipEnabledChanged) -> PlaybarAction.OnSkipEnabledChanged {
    override fun invoke(intent: PlaybarIntent.OnSkipEnabledChanged): PlaybarAction.OnSkipEnabledChanged {
        return PlaybarAction.OnSkipEnabledChanged(
            isEnabled = intent.isEnabled
        )
    }
}
