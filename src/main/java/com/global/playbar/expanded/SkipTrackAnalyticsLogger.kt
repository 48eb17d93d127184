/*
 * Forwards a name and extras map to analytics as a skip event; SkipTrackActionHandler passes it as
 * the logger to applyAnalyticsData.
 */
package com.global.playbar.expanded

import com.global.playbar.PlaybarAnalytics
import kotlin.Unit

/** Logs playbar data skip track data */
internal class SkipTrackAnalyticsLogger(private val analytics: PlaybarAnalytics) :
    (String, Map<String, String>) -> Unit {
    override fun invoke(name: String, extras: Map<String, String>) {
        analytics.logSkipEvent(name, extras)
    }
}
