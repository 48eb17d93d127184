/*
 * Narrows the intent to a subtitle update, calls the wrapped function and casts its result to
 * MviAction; a different intent type throws.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class SubtitleUpdatedResolver(
private val resolver: (PlaybarIntent.OnSubtitleUpdated) -> Any): (MviIntent) -> MviAction {
override fun invoke(intent: MviIntent): MviAction {
	if (intent is PlaybarIntent.OnSubtitleUpdated) {
		return resolver(intent) as MviAction
	}
	throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnSubtitleUpdated::class} intent resolver")
}
}
