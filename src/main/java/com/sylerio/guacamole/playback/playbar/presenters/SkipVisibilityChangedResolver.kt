/*
 * Adapts a typed function into a generic MviIntent-to-MviAction resolver: OnSkipVisibilityChanged
 * intents go through it, and any other intent type throws an Exception naming both classes.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class SkipVisibilityChangedResolver(private val resolver: (PlaybarIntent.OnSkipVisibilityChanged) -> PlaybarAction.OnSkipVisibilityChanged) : (MviIntent) -> MviAction {

    override fun invoke(intent: MviIntent): MviAction {
        if (intent is PlaybarIntent.OnSkipVisibilityChanged) {
            return resolver(intent)
        } else {
            throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnSkipVisibilityChanged::class} intent resolver")
        }
    }
}
