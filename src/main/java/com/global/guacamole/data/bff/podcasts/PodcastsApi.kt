package com.global.guacamole.data.bff.podcasts

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PodcastsApi {

    @GET("podcasts/search")
    fun searchPodcasts(@Query("query") searchQuery: String): Single<List<PodcastItem>>

    /**
     * href is a podcast link's href, resolved against the BFF base url.
     */
    @GET
    fun podcast(@Url href: String): Single<Podcast>

    @GET("podcasts/{show_id}")
    fun podcastShow(@Path("show_id") showId: String): Single<Podcast>
}
