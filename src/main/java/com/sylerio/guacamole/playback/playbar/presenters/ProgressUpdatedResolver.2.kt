/*
 * Narrows the intent to a progress update before calling the wrapped function, then casts its
 * result to MviAction; other intent types throw.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class ProgressUpdatedResolver(
private val resolver: (PlaybarIntent.OnProgressUpdated) -> Any): (MviIntent) -> MviAction {
override fun invoke(intent: MviIntent): MviAction {
	if (intent is PlaybarIntent.OnProgressUpdated) {
		return resolver(intent) as MviAction
	}
	throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnProgressUpdated::class} intent resolver")
}
}
