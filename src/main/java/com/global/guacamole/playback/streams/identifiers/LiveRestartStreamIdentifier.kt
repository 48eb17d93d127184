/*
 * Identifies a restarted live show for a brand, holding both station ids and the show, and tells
 * whether that show ended over four hours ago.
 */
package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.utils.time.TimeProxy
import java.util.concurrent.TimeUnit

class LiveRestartStreamIdentifier(
        brand: BrandData?,
        val stationId: Int,
        val stationUniversalId: String,
        val restartedShow: Show) : BrandStreamIdentifier(StreamType.LIVE_RESTART, brand) {

    fun finishedOverFourHoursAgo(): Boolean {
        // Uses TimeProxy's current time: a show finishing at 10:00 gives true only after 14:00.
        return TimeProxy.currentTimeMillis() > restartedShow.finish.time + FOUR_HOURS
    }

    companion object {
        private val FOUR_HOURS = TimeUnit.HOURS.toMillis(4)
        fun getStationId(streamIdentifier: StreamIdentifier<*>): Int {
            // Any other identifier type throws ClassCastException here.
            return (streamIdentifier as LiveRestartStreamIdentifier).stationId
        }
    }
}
