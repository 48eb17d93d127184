package com.global.event_sync.domain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The last sync key of each topic.
 */
interface SyncHistoryRepository {

    /**
     * "" when the topic was never synced.
     */
    fun getSyncKey(topic: String): Single<String>

    fun saveSyncKey(topic: String, syncKey: String): Completable
}
