package com.global.playbar.expanded

import com.global.playbar.PlaybarAnalytics
import com.global.playbar.expanded.ExpandedPlaybarPresenter.Companion.FORWARD_SEEK_VALUE
import kotlin.Unit

/** Logs stream seek data */
internal class SeekAnalyticsLogger(private val analytics: PlaybarAnalytics) :
    (String, Map<String, String>) -> Unit {
    override fun invoke(name: String, extras: Map<String, String>) {
        // Every seek event is logged with the fixed value FORWARD_SEEK_VALUE (30).
        analytics.logSeekEvent(name, extras, FORWARD_SEEK_VALUE)
    }
}
