package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

/**
 * Accepts only OnArtistImageUpdated. Any other intent fails loudly with both class names in the
 * message, instead of being dropped.
 */
class ArtistImageUpdatedResolver(private val resolver: (PlaybarIntent.OnArtistImageUpdated) -> PlaybarAction.OnArtistImageUpdated) : (MviIntent) -> MviAction {

    override fun invoke(p1: MviIntent): MviAction {
        if (p1 is PlaybarIntent.OnArtistImageUpdated) {
            return resolver(p1)
        } else {
            throw Exception("Intent type ${p1::class} is trying to be resolved with ${PlaybarIntent.OnArtistImageUpdated::class} intent resolver")
        }
    }
}
