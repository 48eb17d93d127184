package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

/**
 * Type-checked bridge for OnSkipEnabledChanged. The handler never sees another intent type,
 * because mismatches throw before it is called.
 */
class SkipEnabledChangedResolver(private val resolver: (PlaybarIntent.OnSkipEnabledChanged) -> PlaybarAction.OnSkipEnabledChanged) : (MviIntent) -> MviAction {

    override fun invoke(p1: MviIntent): MviAction {
        if (p1 is PlaybarIntent.OnSkipEnabledChanged) {
            return resolver(p1)
        } else {
            throw Exception("Intent type ${p1::class} is trying to be resolved with ${PlaybarIntent.OnSkipEnabledChanged::class} intent resolver")
        }
    }
}
