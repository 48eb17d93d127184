/*
 * Checks that the intent is a loading-state change, passes it to the wrapped function and casts
 * the result to MviAction; otherwise it throws an exception.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class LoadingStateChangedResolver(
private val resolver: (PlaybarIntent.OnLoadingStateChanged) -> Any): (MviIntent) -> MviAction {
override fun invoke(intent: MviIntent): MviAction {
	if (intent is PlaybarIntent.OnLoadingStateChanged) {
		return resolver(intent) as MviAction
	}
	throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnLoadingStateChanged::class} intent resolver")
}
}
