package com.global.guacamole.data.bff.videos

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface VideosApi {

    /**
     * href is a video link's href, resolved against the BFF base url.
     */
    @GET
    fun fetchVideo(@Url href: String): Single<Video>
}
