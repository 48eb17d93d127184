/*
 * Routes the init intent to the wrapped function and casts the result to MviAction; any other
 * intent type raises an exception.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class InitIntentResolver(
private val resolver: (PlaybarIntent.Init) -> Any): (MviIntent) -> MviAction {
override fun invoke(intent: MviIntent): MviAction {
	if (intent is PlaybarIntent.Init) {
		return resolver(intent) as MviAction
	}
	throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.Init::class} intent resolver")
}
}
