package com.global.guacamole.playback

/**
 * Schedules the background work that keeps subscriptions and downloads in sync.
 */
interface ISyncWorkerManager {
    /**
     * Starts the periodic fetch; calling it again keeps the one already scheduled.
     */
    fun startAutoFetch()
}
