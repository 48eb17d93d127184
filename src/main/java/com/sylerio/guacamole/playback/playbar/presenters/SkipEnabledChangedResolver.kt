/*
 * Adapts a typed function into a generic MviIntent-to-MviAction resolver: OnSkipEnabledChanged
 * intents go through it, and any other intent type throws an Exception.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class SkipEnabledChangedResolver(private val resolver: (PlaybarIntent.OnSkipEnabledChanged) -> PlaybarAction.OnSkipEnabledChanged) : (MviIntent) -> MviAction {

    override fun invoke(intent: MviIntent): MviAction {
        if (intent is PlaybarIntent.OnSkipEnabledChanged) {
            return resolver(intent)
        } else {
            throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnSkipEnabledChanged::class} intent resolver")
        }
    }
}
