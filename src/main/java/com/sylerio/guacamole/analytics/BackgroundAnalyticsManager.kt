package com.sylerio.guacamole.analytics

import com.global.core.analytics.IBackgroundAnalytics

/**
 * Passes start and stop on to each of the given analytics, in order.
 */
class BackgroundAnalyticsManager(
    private val analytics: List<IBackgroundAnalytics>
) : IBackgroundAnalyticsManager {

    override fun startTracking() {
        analytics.forEach { it.startTracking() }
    }

    override fun stopTracking() {
        analytics.forEach { it.stopTracking() }
    }
}
