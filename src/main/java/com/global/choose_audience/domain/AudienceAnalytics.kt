/*
 * Reports the listener's audience choices as analytics events through FirebaseAnalyticsFacade. The
 * manage switch logs manage_audience with its state, and each audience pick logs audience_selected
 * with the audience id and whether it is now picked.
 */
package com.global.choose_audience.domain

import androidx.core.os.bundleOf
import com.global.analytics.api.FirebaseAnalyticsFacade

/**
 * The listener's audience choices, for analytics.
 */
interface AudienceAnalytics {

    fun trackManageAudience(isEnabled: Boolean)

    fun trackAudience(audienceId: String, isEnabled: Boolean)

    class Impl(private val firebase: FirebaseAnalyticsFacade) : AudienceAnalytics {
        override fun trackManageAudience(isEnabled: Boolean) {
            firebase.logEvent("manage_audience", bundleOf("enabled" to isEnabled))
        }

        override fun trackAudience(audienceId: String, isEnabled: Boolean) {
            firebase.logEvent("audience_selected", bundleOf("audience_id" to audienceId, "enabled" to isEnabled))
        }
    }
}
