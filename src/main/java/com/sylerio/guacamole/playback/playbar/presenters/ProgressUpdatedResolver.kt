/*
 * Adapts a typed function into a generic MviIntent-to-MviAction resolver: OnProgressUpdated
 * intents go through it, and any other type throws an Exception.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class ProgressUpdatedResolver(private val resolver: (PlaybarIntent.OnProgressUpdated) -> PlaybarAction.OnProgressUpdated) : (MviIntent) -> MviAction {

    override fun invoke(intent: MviIntent): MviAction {
        if (intent is PlaybarIntent.OnProgressUpdated) {
            return resolver(intent)
        } else {
            throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnProgressUpdated::class} intent resolver")
        }
    }
}
