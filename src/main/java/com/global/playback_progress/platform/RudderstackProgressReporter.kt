package com.global.playback_progress.platform

import com.global.playback_progress.domain.ProgressReporter
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade
import io.reactivex.rxjava3.core.Completable

/**
 * Reports progress as a RudderStack event, from which the backend feeds the User.ContentProgress
 * topic of the user's devices.
 */
class RudderstackProgressReporter(private val analytics: RudderStackAnalyticsFacade) : ProgressReporter {

    override fun report(contentId: String, positionMs: Long, durationMs: Long): Completable =
        Completable.fromAction {
            analytics.logEvent(
                CONTENT_PROGRESS_EVENT,
                mapOf(
                    "content_id" to contentId,
                    "position_ms" to positionMs,
                    "duration_ms" to durationMs,
                    "timestamp_ms" to System.currentTimeMillis()
                )
            )
        }

    private companion object {
        const val CONTENT_PROGRESS_EVENT = "content_progress_event"
    }
}
