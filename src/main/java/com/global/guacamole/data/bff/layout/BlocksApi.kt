package com.global.guacamole.data.bff.layout

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Fetches blocks by identifier, for the signed-in user (accessToken) and where they are
 * (geolocation, "latitude|longitude"); a null header is left out.
 */
interface BlocksApi {

    @POST("blocks")
    fun blocks(
        @Body blocksRequest: BlocksRequestDTO,
        @Header("Authorization") accessToken: String?,
        @Header("X-Geolocation") geolocation: String?
    ): Single<BlocksResponseDTO>
}
