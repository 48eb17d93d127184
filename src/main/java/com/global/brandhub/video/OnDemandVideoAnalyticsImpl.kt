/*
 * Sends on-demand video start events to the analytics logger as one named event with key-value
 * parameters.
 */
package com.global.brandhub.video

import com.global.core.analytics.AnalyticsLogger
import com.global.navigation.links.Origin

class OnDemandVideoAnalyticsImpl(private val analyticsLogger: AnalyticsLogger) : OnDemandVideoAnalytics {

    override fun videoStartedEvent(itemId: String, origin: Origin) {
        analyticsLogger.logEvent(
            VIDEO_STARTED,
            "item_id" to itemId,
            "parent_id" to "",
            ORIGIN to origin.screenName
        )
    }

    companion object {
        const val VIDEO_STARTED = "video_started"
        const val ORIGIN = "origin_screen"
    }
}
