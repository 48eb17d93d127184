/*
 * Accepts only title intents and returns the wrapped function's result cast to MviAction; other
 * intent types raise an exception.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class TitleUpdatedResolver(
private val resolver: (PlaybarIntent.OnTitleUpdated) -> Any): (MviIntent) -> MviAction {
override fun invoke(intent: MviIntent): MviAction {
	if (intent is PlaybarIntent.OnTitleUpdated) {
		return resolver(intent) as MviAction
	}
	throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnTitleUpdated::class} intent resolver")
}
}
