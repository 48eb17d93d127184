/*
 * GetMetadataEffect maps HD-capable playbar data through this selector, then keeps only
 * BrandStreamIdentifier results.
 */
package com.global.playbar.expanded

import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.playbar.data.PlaybarDataInteractor

/** Selects the stream identifier of the playbar data. */
internal object StreamIdentifierSelector : (PlaybarDataInteractor<*>) -> StreamIdentifier<*> {
    override fun invoke(playbackData: PlaybarDataInteractor<*>): StreamIdentifier<*> =
        playbackData.streamIdentifier
}
