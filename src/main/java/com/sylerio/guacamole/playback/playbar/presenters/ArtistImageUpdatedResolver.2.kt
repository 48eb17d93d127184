/*
 * Checks that a generic intent is an artist-image update and passes it to the wrapped function,
 * whose result must be an MviAction or the cast fails.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class ArtistImageUpdatedResolver(
private val resolver: (PlaybarIntent.OnArtistImageUpdated) -> Any): (MviIntent) -> MviAction {
override fun invoke(intent: MviIntent): MviAction {
	if (intent is PlaybarIntent.OnArtistImageUpdated) {
		return resolver(intent) as MviAction
	}
	throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnArtistImageUpdated::class} intent resolver")
}
}
