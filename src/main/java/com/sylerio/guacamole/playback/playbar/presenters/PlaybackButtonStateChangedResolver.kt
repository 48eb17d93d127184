/*
 * Accepts only playback-button state intents and returns the wrapped function's result cast to
 * MviAction; an intent of any other type ends in a thrown exception.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class PlaybackButtonStateChangedResolver(
private val resolver: (PlaybarIntent.OnPlaybackButtonStateChanged) -> Any): (MviIntent) -> MviAction {
override fun invoke(intent: MviIntent): MviAction {
	if (intent is PlaybarIntent.OnPlaybackButtonStateChanged) {
		return resolver(intent) as MviAction
	}
	throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnPlaybackButtonStateChanged::class} intent resolver")
}
}
