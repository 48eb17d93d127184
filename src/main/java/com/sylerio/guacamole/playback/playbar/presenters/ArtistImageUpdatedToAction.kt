/*
 * Copies the image URL of an artist-image intent into a new artist-image action, with no other
 * change.
 */
package com.sylerio.guacamole.playback.playbar.presenters

internal object ArtistImageUpdatedToAction : (PlaybarIntent.OnArtistImageUpdated) -> PlaybarAction.OnArtistImageUpdated {
    override fun invoke(intent: PlaybarIntent.OnArtistImageUpdated): PlaybarAction.OnArtistImageUpdated {
        return PlaybarAction.OnArtistImageUpdated(
            imageUrl = intent.imageUrl
        )
    }
}
