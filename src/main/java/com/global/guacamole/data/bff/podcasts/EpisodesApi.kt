package com.global.guacamole.data.bff.podcasts

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface EpisodesApi {

    /**
     * href is an episode link's href, resolved against the BFF base url.
     */
    @GET
    fun episode(@Url href: String): Single<EpisodeDTO>

    @GET("episodes/{episode_id}")
    fun episodeById(@Path("episode_id") episodeId: String): Single<EpisodeDTO>
}
