/*
 * Adapts a typed function into a generic MviIntent-to-MviAction resolver: OnSubtitleUpdated
 * intents go through it, and any other type throws an Exception.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class SubtitleUpdatedResolver(private val resolver: (PlaybarIntent.OnSubtitleUpdated) -> PlaybarAction.OnSubtitleUpdated) : (MviIntent) -> MviAction {

    override fun invoke(intent: MviIntent): MviAction {
        if (intent is PlaybarIntent.OnSubtitleUpdated) {
            return resolver(intent)
        } else {
            throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnSubtitleUpdated::class} intent resolver")
        }
    }
}
