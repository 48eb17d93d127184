package com.global.core.analytics

/**
 * Analytics that watch the app while it runs, in the foreground or not (playback, cast sessions).
 */
interface IBackgroundAnalytics {
    fun startTracking()

    fun stopTracking()
}
