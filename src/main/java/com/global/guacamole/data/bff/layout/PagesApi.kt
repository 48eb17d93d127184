package com.global.guacamole.data.bff.layout

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Pages of layout blocks, such as "pages/podcasts". A null header is left out of the request.
 */
interface PagesApi {

    @GET("{path}")
    fun page(
        @Path(value = "path", encoded = true) path: String,
        @Header("Cache-Control") cacheControl: String,
        @Header("X-Personalization-Id") personalizationId: String?,
        @Header("X-Audience-Identifiers") audienceIdentifiers: String?,
        @Header("X-Multiple-Audience-Enabled") multipleAudienceEnabled: String? = null
    ): Single<PageDTO>
}
