/*
 * Lets only connection-state intents through to the wrapped function and casts its result to
 * MviAction; a mismatched intent throws, with a message naming both classes.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class InternetConnectionStateChangedResolver(
private val resolver: (PlaybarIntent.OnInternetConnectionStateChanged) -> Any): (MviIntent) -> MviAction {
override fun invoke(intent: MviIntent): MviAction {
	if (intent is PlaybarIntent.OnInternetConnectionStateChanged) {
		return resolver(intent) as MviAction
	}
	throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnInternetConnectionStateChanged::class} intent resolver")
}
}
