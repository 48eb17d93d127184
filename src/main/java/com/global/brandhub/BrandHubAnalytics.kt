/*
 * Brand hub analytics: an interface that adds three events to AnalyticsLogger, and an Impl that
 * delegates every other logger call to the wrapped logger and logs each event under a fixed name
 * with fixed property keys. Two of the events are logged at once when called; the backgrounded
 * event is returned as a transformer over state reducers, and afterReductionTransformer logs it as
 * reducers pass through.
 */
package com.global.brandhub

import com.global.brandhub.video.FullScreenExoPlayerState
import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvi.afterReductionTransformer
import io.reactivex.ObservableTransformer

interface BrandHubAnalytics : AnalyticsLogger {

    /**
     * A station's live video was closed while it played in the background.
     */
    fun liveVideoViewClosedBgVersion(videoTitle: String, brandData: BrandData)

    /**
     * A track card of a now-playing track pair was tapped (expanded or collapsed).
     */
    fun trackInfoTapped(trackId: String)

    /**
     * The full-screen live video went to the background; logged as each reducer passes through.
     */
    fun liveVideoViewBackgrounded(videoTitle: String, brandId: Int): ObservableTransformer<(FullScreenExoPlayerState) -> FullScreenExoPlayerState, (FullScreenExoPlayerState) -> FullScreenExoPlayerState>

    /**
     * Event names and property keys that Impl uses; changing one changes the name or key that is
     * recorded.
     */
    companion object {
        const val LIVE_VIDEO_CLOSED_EVENT = "live_video_closed"
        const val VIDEO_TITLE_PROPERTY = "video_title"
        const val BRAND_PROPERTY = "brand"
        const val BACKGROUND_PROPERTY = "background"
        const val TRACK_INFO_TAPPED_EVENT = "track_info_tapped"
        const val TRACK_ID_PROPERTY = "track_id"
        const val LIVE_VIDEO_BACKGROUNDED_EVENT = "live_video_backgrounded"
        const val BRAND_ID_PROPERTY = "brand_id"
    }

    class Impl(
        private val analyticsLogger: AnalyticsLogger
    ) : BrandHubAnalytics, AnalyticsLogger by analyticsLogger {

        /**
         * BACKGROUND_PROPERTY is always true, and the brand is logged by name, not by id.
         */
        override fun liveVideoViewClosedBgVersion(videoTitle: String, brandData: BrandData) =
            analyticsLogger.logEvent(
                LIVE_VIDEO_CLOSED_EVENT,
                VIDEO_TITLE_PROPERTY to videoTitle,
                BRAND_PROPERTY to brandData.brandName,
                BACKGROUND_PROPERTY to true
            )

        /**
         * Logs only the track id, so expanding and collapsing are not told apart.
         */
        override fun trackInfoTapped(trackId: String) =
            analyticsLogger.logEvent(TRACK_INFO_TAPPED_EVENT, TRACK_ID_PROPERTY to trackId)

        /**
         * Title and brand id are captured when the transformer is built, not read from the state.
         */
        override fun liveVideoViewBackgrounded(videoTitle: String, brandId: Int): ObservableTransformer<(FullScreenExoPlayerState) -> FullScreenExoPlayerState, (FullScreenExoPlayerState) -> FullScreenExoPlayerState> =
            afterReductionTransformer {
                analyticsLogger.logEvent(
                    LIVE_VIDEO_BACKGROUNDED_EVENT,
                    VIDEO_TITLE_PROPERTY to videoTitle,
                    BRAND_ID_PROPERTY to brandId
                )
            }
    }
}
