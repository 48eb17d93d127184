package com.global.catchup.api

import com.global.guacamole.data.bff.catchup.CatchUpBrandScheduleDTO
import com.global.guacamole.data.bff.catchup.CatchUpEpisodeDTO
import com.global.guacamole.data.bff.catchup.CatchUpScheduleDTO
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Path
import retrofit2.http.Url

interface CatchUpApi {

    /**
     * href is a catch-up episode link's href, resolved against the BFF base url.
     */
    @GET
    fun episode(@Url href: String): Single<CatchUpEpisodeDTO>

    @GET("catchup/schedule")
    fun schedule(): Single<CatchUpScheduleDTO>

    @GET("catchup/schedule/{stationId}")
    fun scheduleBrand(@Path("stationId") stationId: Int): Single<CatchUpBrandScheduleDTO>

    /**
     * Only the headers of the episode's file, for its size.
     */
    @HEAD
    fun episodeHeaders(@Url fileUrl: String): Single<Response<Void>>
}
