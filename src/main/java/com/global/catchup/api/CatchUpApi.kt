package com.global.catchup.api

import com.global.guacamole.data.bff.catchup.CatchUpEpisodeDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface CatchUpApi {

    /**
     * href is a catch-up episode link's href, resolved against the BFF base url.
     */
    @GET
    fun episode(@Url href: String): Single<CatchUpEpisodeDTO>
}
