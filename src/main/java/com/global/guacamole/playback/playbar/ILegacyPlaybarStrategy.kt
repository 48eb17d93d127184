package com.global.guacamole.playback.playbar

import io.reactivex.rxjava3.core.Observable

/**
 * Supplies the older playbar with the metadata of the stream it shows.
 */
interface ILegacyPlaybarStrategy {
    fun getMetadata(): Observable<LegacyPlaybarMetadata>
}
