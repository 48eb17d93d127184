/*
 * Turns MyRadio button presses and stream changes into legacy analytics events. Each public method
 * only picks an event name and hands off to one of two private builders. Those builders fill a
 * Bundle under the companion's keys and log it through AnalyticsLogger.
 */
package com.global.myradio

import android.os.Bundle
import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.brand.BrandData

/**
 * MyRadio events: votes and skips name the track, stream events the MyRadio station.
 */
class MyRadioAnalytics(private val analyticsLogger: AnalyticsLogger) {

    /**
     * For example, skipping track 42 logs myradio_skip with track_id 42 and the brand's title
     * under brand.
     */
    fun skipPressed(brandData: BrandData, trackId: Int, title: String?, artist: String?) =
        logTrackEvent("myradio_skip", brandData, trackId, title, artist)

    fun voteUpPressed(brandData: BrandData, trackId: Int, title: String?, artist: String?) =
        logTrackEvent("myradio_vote_up", brandData, trackId, title, artist)

    fun voteDownPressed(brandData: BrandData, trackId: Int, title: String?, artist: String?) =
        logTrackEvent("myradio_vote_down", brandData, trackId, title, artist)

    fun streamResumed(stationId: Int, brandData: BrandData) = logStreamEvent("myradio_stream_resumed", stationId, brandData)

    fun streamPaused(stationId: Int, brandData: BrandData) = logStreamEvent("myradio_stream_paused", stationId, brandData)

    fun streamError(stationId: Int, brandData: BrandData) = logStreamEvent("myradio_stream_error", stationId, brandData)

    /**
     * Track events carry the brand title, track id, title and artist. A null title or artist is
     * put into the Bundle as a null value, not left out.
     */
    private fun logTrackEvent(name: String, brandData: BrandData, trackId: Int, title: String?, artist: String?) {
        analyticsLogger.logLegacyEvent(name, Bundle().apply {
            putString(BRAND, brandData.title)
            putInt(TRACK_ID, trackId)
            putString(TITLE, title)
            putString(ARTIST, artist)
        })
    }

    /**
     * Stream events carry only the brand title and the station id, with no track details.
     */
    private fun logStreamEvent(name: String, stationId: Int, brandData: BrandData) {
        analyticsLogger.logLegacyEvent(name, Bundle().apply {
            putString(BRAND, brandData.title)
            putInt(STATION_ID, stationId)
        })
    }

    /**
     * Shared key names, so every event uses the same spelling for the same field.
     */
    private companion object {
        const val BRAND = "brand"
        const val TRACK_ID = "track_id"
        const val TITLE = "title"
        const val ARTIST = "artist"
        const val STATION_ID = "station_id"
    }
}
