package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.streams.StreamType

/**
 * MyRadio of a brand on one of its stations. The station takes part in equality.
 */
class MyRadioStreamIdentifier(brand: BrandData, val stationId: Int) :
    BrandStreamIdentifier(StreamType.MYRADIO, brand) {

    override fun equals(other: Any?): Boolean =
        super.equals(other) && (other as MyRadioStreamIdentifier).stationId == stationId

    override fun hashCode(): Int = 31 * super.hashCode() + stationId

    companion object {
        /**
         * True for MyRadio of the brand with this id.
         */
        @JvmStatic
        fun matches(streamIdentifier: StreamIdentifier<*>, brandId: Int): Boolean =
            streamIdentifier is MyRadioStreamIdentifier && streamIdentifier.brand.id == brandId

        @JvmStatic
        fun getBrand(streamIdentifier: StreamIdentifier<*>): BrandData =
            BrandStreamIdentifier.getBrand(streamIdentifier)

        /**
         * Throws ClassCastException unless given a MyRadioStreamIdentifier.
         */
        @JvmStatic
        fun getStationId(streamIdentifier: StreamIdentifier<*>): Int =
            (streamIdentifier as MyRadioStreamIdentifier).stationId
    }
}
