package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

/**
 * Unwraps OnSkipVisibilityChanged for the typed handler. Throwing on other intents exposes a
 * resolver registered under the wrong intent class.
 */
class SkipVisibilityChangedResolver(private val resolver: (PlaybarIntent.OnSkipVisibilityChanged) -> PlaybarAction.OnSkipVisibilityChanged) : (MviIntent) -> MviAction {

    override fun invoke(p1: MviIntent): MviAction {
        if (p1 is PlaybarIntent.OnSkipVisibilityChanged) {
            return resolver(p1)
        } else {
            throw Exception("Intent type ${p1::class} is trying to be resolved with ${PlaybarIntent.OnSkipVisibilityChanged::class} intent resolver")
        }
    }
}
