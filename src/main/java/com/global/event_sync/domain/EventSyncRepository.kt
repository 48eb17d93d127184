package com.global.event_sync.domain

import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Single

/**
 * Events of the signed-in user, from the backend.
 */
interface EventSyncRepository {

    /**
     * The events of topic after syncKey ("" for all), with the key to pass next time.
     */
    fun pull(topic: String, syncKey: String): Single<EventsPage>

    data class Event(val name: String, val payload: JsonElement)

    data class EventsPage(val events: List<Event>, val syncKey: String)
}
