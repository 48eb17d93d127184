package com.global.guacamole.data.tracks

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The track API of a station or playlist; its base url comes from the features' trackApiUrl.
 */
interface TrackApi {

    @GET("tracks/{track_id}")
    fun trackDetails(@Path("track_id") trackId: String): Observable<TrackDetailsDTO>
}
