package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.streams.StreamType

/**
 * The live stream of a brand.
 */
class LiveStreamIdentifier(brand: BrandData) : BrandStreamIdentifier(StreamType.LIVE, brand) {
    companion object {
        /**
         * True for the live stream of the brand with this id.
         */
        @JvmStatic
        fun matches(streamIdentifier: StreamIdentifier<*>, brandId: Int): Boolean =
            streamIdentifier is LiveStreamIdentifier && streamIdentifier.brand.id == brandId

        @JvmStatic
        fun getBrand(streamIdentifier: StreamIdentifier<*>): BrandData =
            BrandStreamIdentifier.getBrand(streamIdentifier)
    }
}
