/*
 * Checks that the intent is a skip-enabled change, then calls the wrapped function and casts its
 * result to MviAction; other intents throw.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class SkipEnabledChangedResolver(
private val resolver: (PlaybarIntent.OnSkipEnabledChanged) -> Any): (MviIntent) -> MviAction {
override fun invoke(intent: MviIntent): MviAction {
	if (intent is PlaybarIntent.OnSkipEnabledChanged) {
		return resolver(intent) as MviAction
	}
	throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnSkipEnabledChanged::class} intent resolver")
}
}
