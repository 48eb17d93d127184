/*
 * Accepts only error intents, passing them to the wrapped function and casting its result to
 * MviAction; other intent types throw.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class ErrorHappensResolver(
private val resolver: (PlaybarIntent.OnErrorHappens) -> Any): (MviIntent) -> MviAction {
override fun invoke(intent: MviIntent): MviAction {
	if (intent is PlaybarIntent.OnErrorHappens) {
		return resolver(intent) as MviAction
	}
	throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnErrorHappens::class} intent resolver")
}
}
