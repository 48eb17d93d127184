/*
 * Declares the Retrofit call that fetches one page of a user's events for a topic, along with the
 * Gson shapes of its response.
 */
package com.global.event_sync.platform

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EventSyncApi {

    /**
     * The events of a user's topic after sync_key (all of them when it is empty).
     */
    @GET("users/{user_id}/events/{topic}")
    fun events(
        @Path("user_id") userId: String,
        @Path("topic") topic: String,
        @Query("sync_key") syncKey: String
    ): Single<EventsResponseDto>
}

/**
 * Both fields are nullable. The repository reads missing events as none and a missing key as the
 * key it sent.
 */
data class EventsResponseDto(
    @SerializedName("events") val events: List<EventDto>?,
    @SerializedName("sync_key") val syncKey: String?
)

/**
 * payload stays raw JSON, so each event type can be decoded into its own class later by its
 * mapper.
 */
data class EventDto(
    @SerializedName("name") val name: String,
    @SerializedName("payload") val payload: JsonElement
)
