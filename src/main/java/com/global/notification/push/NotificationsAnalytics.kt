/*
 * Sends one Firebase push_opt_in event per answer, with the answer as the boolean accepted
 * parameter; Impl forwards it to the analytics facade.
 */
package com.global.notification.push

import androidx.core.os.bundleOf
import com.global.analytics.api.FirebaseAnalyticsFacade

/**
 * Records the user's answer on the push opt-in screen.
 */
interface NotificationsAnalytics {

    fun trackOptInAnswer(accepted: Boolean)

    class Impl(private val firebase: FirebaseAnalyticsFacade) : NotificationsAnalytics {
        override fun trackOptInAnswer(accepted: Boolean) {
            firebase.logEvent("push_opt_in", bundleOf("accepted" to accepted))
        }
    }
}
