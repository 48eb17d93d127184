package com.global.brandhub.api

import com.global.guacamole.data.bff.brandhub.BrandDTO
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The backend's brand hub: the brands of the given stations and the now-playing socket's URL.
 */
interface BrandHubApi {
    @GET("brandhub")
    fun stations(@Query("station_ids") stationIds: List<Int>): Single<BrandHubDTO>
}

data class BrandHubDTO(
    @SerializedName("brands")
    val brands: List<BrandDTO> = listOf(),
    @SerializedName("now_playing_url")
    val nowPlayingUrl: String = ""
)
