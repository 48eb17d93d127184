/*
 * Reports catch-up events through an analytics logger. Impl forwards every AnalyticsLogger call to
 * the logger it wraps, and adds three event methods that send legacy events with fixed names and
 * bundle keys.
 */
package com.global.catchup

import android.os.Bundle
import com.global.core.analytics.AnalyticsLogger

/**
 * Catch-up analytics events: the legacy download migration and invalid episode streams.
 */
interface CatchUpAnalytics : AnalyticsLogger {
    fun migrationSuccess()
    fun migrationError(message: String?)
    fun streamError(showId: String, episodeId: String, episodeTitle: String)

    class Impl(val analyticsLogger: AnalyticsLogger) : CatchUpAnalytics,
        AnalyticsLogger by analyticsLogger {

        override fun migrationSuccess() {
            logLegacyEvent(MIGRATION_SUCCESS)
        }

        override fun migrationError(message: String?) {
            // A null message is still put under the error key, as a null value.
            logLegacyEvent(MIGRATION_ERROR, Bundle().apply { putString(KEY_ERROR, message) })
        }

        override fun streamError(showId: String, episodeId: String, episodeTitle: String) {
            // Each of the three values goes under its own key in the one bundle sent with the
            // event.
            val events = Bundle().apply {
                putString(KEY_SHOW_ID, showId)
                putString(KEY_EPISODE_ID, episodeId)
                putString(KEY_EPISODE_TITLE, episodeTitle)
            }
            logLegacyEvent(CATCHUP_STREAM_ERROR, events)
        }

        // Event names and bundle keys as the analytics logger receives them; renaming one changes
        // what is reported.
        companion object {
            private const val MIGRATION_SUCCESS = "catchup_migration_success"
            private const val MIGRATION_ERROR = "catchup_migration_error"
            private const val CATCHUP_STREAM_ERROR = "catchup_episode_invalid"
            private const val KEY_ERROR = "error"
            private const val KEY_SHOW_ID = "show_id"
            private const val KEY_EPISODE_ID = "episode_id"
            private const val KEY_EPISODE_TITLE = "episode_title"
        }
    }
}
