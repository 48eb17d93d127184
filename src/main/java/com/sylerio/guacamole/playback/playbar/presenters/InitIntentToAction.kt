/*
 * Maps every init intent to the same init action object.
 */
package com.sylerio.guacamole.playback.playbar.presenters

internal object InitIntentToAction : (PlaybarIntent.Init) -> PlaybarAction.Init {
    override fun invoke(intent: PlaybarIntent.Init): PlaybarAction.Init {
        return PlaybarAction.Init
    }
}
