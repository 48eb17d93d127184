/*
 * Turns finished episode downloads into named events on the AnalyticsLogger, passing the show id,
 * episode id and auto-download flag as key and value pairs.
 */
package com.sylerio.guacamole.analytics

import com.global.core.analytics.AnalyticsLogger
import javax.inject.Inject

/**
 * Events of finished downloads of catch-up and podcast episodes.
 */
class DownloadsAnalytics @Inject constructor(
    private val analyticsLogger: AnalyticsLogger
) {

    fun catchUpDownloadCompleted(showId: String, episodeId: String, autoDownload: Boolean) {
        analyticsLogger.logEvent(
            "catch_up_download_completed",
            "show_id" to showId,
            "episode_id" to episodeId,
            "auto_download" to autoDownload
        )
    }

    /**
     * Unlike the catch-up event, this one also carries the duration, passed through as given by
     * the caller.
     */
    fun podcastDownloadCompleted(showId: String, episodeId: String, duration: Long, autoDownload: Boolean) {
        analyticsLogger.logEvent(
            "podcast_download_completed",
            "show_id" to showId,
            "episode_id" to episodeId,
            "duration" to duration,
            "auto_download" to autoDownload
        )
    }
}
