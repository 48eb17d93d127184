package com.global.event_sync.domain.sync_service

import io.reactivex.rxjava3.core.Completable

/**
 * Keeps the synced topics up to date while the app is in use.
 */
interface SyncService {

    /**
     * Syncs every topic now.
     */
    fun syncNow(): Completable
}
