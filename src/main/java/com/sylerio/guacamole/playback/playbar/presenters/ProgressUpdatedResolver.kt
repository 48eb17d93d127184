package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

/**
 * Adapts a typed handler to the untyped resolver map. Only OnProgressUpdated intents are accepted,
 * and any other intent throws.
 */
class ProgressUpdatedResolver(private val resolver: (PlaybarIntent.OnProgressUpdated) -> PlaybarAction.OnProgressUpdated) : (MviIntent) -> MviAction {

    override fun invoke(p1: MviIntent): MviAction {
        if (p1 is PlaybarIntent.OnProgressUpdated) {
            return resolver(p1)
        } else {
            throw Exception("Intent type ${p1::class} is trying to be resolved with ${PlaybarIntent.OnProgressUpdated::class} intent resolver")
        }
    }
}
