/*
 * Reads and writes each topic's sync key through the DAO. Both blocking calls are wrapped in Rx,
 * so they run only when subscribed.
 */
package com.global.event_sync.platform

import com.global.event_sync.domain.SyncHistoryRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Sync keys in the sync_history table, one row per topic.
 */
class DbSyncHistoryRepository(private val dao: SyncHistoryDao) : SyncHistoryRepository {

    /**
     * A topic with no row, or with no row yet, yields the empty string.
     */
    override fun getSyncKey(topic: String): Single<String> =
        Single.fromCallable { dao.get(topic)?.syncKey ?: "" }

    /**
     * Saving replaces the topic's row and stamps it with API_VERSION.
     */
    override fun saveSyncKey(topic: String, syncKey: String): Completable =
        Completable.fromAction { dao.insert(SyncHistoryEntity(topic = topic, syncKey = syncKey, apiVersion = API_VERSION)) }

    private companion object {
        const val API_VERSION = "1"
    }
}
