/*
 * Adapts the events API to EventSyncRepository by adding the signed-in user's uid and converting
 * the response into domain events.
 */
package com.global.event_sync.platform

import com.global.event_sync.domain.EventSyncRepository
import com.global.event_sync.domain.EventSyncRepository.Event
import com.global.event_sync.domain.EventSyncRepository.EventsPage
import com.global.guacamole.storage.UserPreferences
import io.reactivex.rxjava3.core.Single

/**
 * Pulls the events of the signed-in user. A response without a new key keeps the old one.
 */
class NetworkEventSyncRepository(
    private val api: EventSyncApi,
    private val user: UserPreferences
) : EventSyncRepository {

    /**
     * defer reads the uid at each subscription, so a resubscription uses the current account.
     * Example: sending key "k1" and receiving events null and sync_key null yields an empty page
     * that keeps "k1".
     */
    override fun pull(topic: String, syncKey: String): Single<EventsPage> =
        Single.defer { api.events(user.signedInAccount.get().uid, topic, syncKey) }
            .map { response ->
                EventsPage(
                    events = response.events.orEmpty().map { Event(it.name, it.payload) },
                    syncKey = response.syncKey ?: syncKey
                )
            }
}
