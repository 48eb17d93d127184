/*
 * Packs two flag values, together with a stream identifier fixed at construction, into a Triple
 * for the zip in StreamFlagsLookup.
 */
package com.global.playbar.expanded

import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier

import io.reactivex.rxjava3.functions.BiFunction

internal class StreamFlagsZipper(
    private val streamIdentifier: BrandStreamIdentifier
) : BiFunction<Boolean, Boolean, Triple<BrandStreamIdentifier, Boolean, Boolean>> {

    /**
     * t1 and t2 keep the zip's source order.
     */
    override fun apply(t1: Boolean, t2: Boolean): Triple<BrandStreamIdentifier, Boolean, Boolean>
        = Triple(streamIdentifier, t1, t2)

}
