package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.streams.StreamType

/**
 * An identifier of a brand's stream: live, live restart or MyRadio.
 */
open class BrandStreamIdentifier(streamType: StreamType, brand: BrandData?) :
    StreamIdentifier<BrandData>(streamType, brand) {

    val brand: BrandData
        get() = id

    companion object {
        /**
         * Throws ClassCastException unless given a BrandStreamIdentifier.
         */
        @JvmStatic
        fun getBrand(streamIdentifier: StreamIdentifier<*>): BrandData =
            (streamIdentifier as BrandStreamIdentifier).brand
    }
}

/**
 * The id of the brand being played, or null when the stream is not a brand's.
 */
val StreamIdentifier<*>.brandIdOrNull: Int?
    get() = (this as? BrandStreamIdentifier)?.brand?.id
