package com.global.play_data.data

import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface PlayDataApi {

    /**
     * What to play for a universal id: {"type": "station", "payload": {"stream_url", "brand_id"}}.
     * The body is read by PlayableDeserializer.
     */
    @GET("play/{universal_id}")
    fun playData(@Path("universal_id") universalId: String): Single<JsonElement>
}
