package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

/**
 * Bridges the untyped intent map to a typed OnSubtitleUpdated handler. A wrongly keyed intent
 * throws rather than passing through.
 */
class SubtitleUpdatedResolver(private val resolver: (PlaybarIntent.OnSubtitleUpdated) -> PlaybarAction.OnSubtitleUpdated) : (MviIntent) -> MviAction {

    override fun invoke(p1: MviIntent): MviAction {
        if (p1 is PlaybarIntent.OnSubtitleUpdated) {
            return resolver(p1)
        } else {
            throw Exception("Intent type ${p1::class} is trying to be resolved with ${PlaybarIntent.OnSubtitleUpdated::class} intent resolver")
        }
    }
}
