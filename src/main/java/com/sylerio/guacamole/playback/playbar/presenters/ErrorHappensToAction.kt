/*
 * Builds an error action carrying the same message as the incoming error intent.
 */
package com.sylerio.guacamole.playback.playbar.presenters

internal object ErrorHappensToAction : (PlaybarIntent.OnErrorHappens) -> PlaybarAction.OnErrorHappens {
    override fun invoke(intent: PlaybarIntent.OnErrorHappens): PlaybarAction.OnErrorHappens {
        return PlaybarAction.OnErrorHappens(
            message = intent.message
        )
    }
}
