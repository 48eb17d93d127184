/*
 * Sends each progress report as a RudderStack track event carrying content id, position, duration
 * and send time.
 */
package com.global.playback_progress.platform

import com.global.playback_progress.domain.ProgressReporter
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderProperty
import io.reactivex.rxjava3.core.Completable

/**
 * Reports progress as a RudderStack event, from which the backend feeds the User.ContentProgress
 * topic of the user's devices.
 */
class RudderstackProgressReporter(private val rudderClient: RudderClient) : ProgressReporter {

    override fun report(contentId: String, positionMs: Long, durationMs: Long): Completable =
        Completable.fromAction {
            // The track call runs only on subscription. timestamp_ms is the time of sending, which
            // consumers compare to decide which progress is newest.
            rudderClient.track(
                CONTENT_PROGRESS_EVENT,
                RudderProperty().putValue(
                    mapOf(
                        "content_id" to contentId,
                        "position_ms" to positionMs,
                        "duration_ms" to durationMs,
                        "timestamp_ms" to System.currentTimeMillis()
                    )
                )
            )
        }

    private companion object {
        /**
         * Event name under which progress reports are tracked.
         */
        const val CONTENT_PROGRESS_EVENT = "content_progress_event"
    }
}
