/*
 * Narrows a generic intent to the back-to-live visibility change and hands it to the wrapped
 * function; any other intent type throws an exception naming both classes.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class BackToLiveVisibilityChangedResolver(
private val resolver: (PlaybarIntent.OnBackToLiveVisibilityChanged) -> Any): (MviIntent) -> MviAction {
override fun invoke(intent: MviIntent): MviAction {
	if (intent is PlaybarIntent.OnBackToLiveVisibilityChanged) {
		return resolver(intent) as MviAction
	}
	throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnBackToLiveVisibilityChanged::class} intent resolver")
}
}
