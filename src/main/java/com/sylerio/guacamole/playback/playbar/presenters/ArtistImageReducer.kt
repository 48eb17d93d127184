/*
 * Builds a state-update function for a new artist image, taking the artwork placeholder and hero
 * background from brand resources looked up for the current stream.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.configuration.style.RedesignedBrandResourcesResolver
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.playbar.data.ui.PlaybarState

internal class ArtistImageReducer(private  val streamMultiplexer: IStreamMultiplexer) :
    (PlaybarAction.OnArtistImageUpdated) -> (PlaybarState) -> PlaybarState {

    override fun invoke(action: PlaybarAction.OnArtistImageUpdated): (PlaybarState) -> PlaybarState {
        // Read on each call, so the brand follows whatever stream the multiplexer reports when the
        // image action arrives.
        val brandId =  streamMultiplexer.streamInfo.streamIdentifier.brandIdOrNull
        val brandResources = RedesignedBrandResourcesResolver.getBrandResources(brandId)
        return RedesignedPlaybarReducers.artistImage(
            action.imageUrl,
            brandResources.artworkPlaceholder,
            brandResources.heroBackground)
    }

}
