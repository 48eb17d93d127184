package com.global.subsync.api

import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Subscriptions of the signed-in user and the updates of what they subscribe to.
 */
interface SubSyncApi {

    /**
     * Subscribes to the items of one revision type (e.g. PODCAST, SHOW); the body is the ids.
     */
    @POST("subscriptions/{revision_type}")
    fun subscribe(@Path("revision_type") revisionType: String, @Body ids: List<String>): Single<UpdatesResponse>

    @HTTP(method = "DELETE", path = "subscriptions/{revision_type}", hasBody = true)
    fun unsubscribe(@Path("revision_type") revisionType: String, @Body ids: List<String>): Single<UpdatesResponse>

    /**
     * Updates since a revision: {"revision": n, "updates": {"<revision type>": [{…}, …]}}.
     */
    @GET("updates")
    fun updates(@Query("since") revision: Long): Single<JsonObject>
}
