/*
 * Adapts a typed function into a generic MviIntent-to-MviAction resolver: an OnArtistImageUpdated
 * intent goes through the wrapped function, and any other intent type throws an Exception naming
 * both classes.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

class ArtistImageUpdatedResolver(private val resolver: (PlaybarIntent.OnArtistImageUpdated) -> PlaybarAction.OnArtistImageUpdated) : (MviIntent) -> MviAction {

    override fun invoke(intent: MviIntent): MviAction {
        if (intent is PlaybarIntent.OnArtistImageUpdated) {
            return resolver(intent)
        } else {
            throw Exception("Intent type ${intent::class} is trying to be resolved with ${PlaybarIntent.OnArtistImageUpdated::class} intent resolver")
        }
    }
}
