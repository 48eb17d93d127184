/*
 * Accepts only skip-visibility intents, forwarding them to the wrapped function and casting the
 * result to MviAction; any other intent type throws.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class SkipVisibilityChangedResolver(
private val resolver: (PlaybarIntent.OnSkipVisibilityChanged) -> Any): (MviIntent) -> MviAction {
override fun invoke(intent: MviIntent): MviAction {
	if (intent is PlaybarIntent.OnSkipVisibilityChanged) {
		return resolver(intent) as MviAction
	}
	throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnSkipVisibilityChanged::class} intent resolver")
}
}
