/*
 * Declares the Retrofit endpoints for station details, station lists and brand settings, each
 * returning an RxJava stream.
 */
package com.global.stations.platform

import com.global.guacamole.data.bff.settings.LocalizationDTO
import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.data.services.StationsDTO

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StationsApi {

    /**
     * The leading slash makes Retrofit resolve each path from the base URL's host root, dropping
     * any path in the base URL.
     */
    @GET("/stations/{universal_id}")
    fun localization(@Path("universal_id") id: String): Observable<LocalizationDetailsDTO>

    /**
     * Retrofit leaves out a null query, so the default asks for all stations; a list becomes
     * repeated ids parameters.
     */
    @GET("/stations")
    fun stations(@Query("ids") ids: List<Int>? = null): Single<StationsDTO>

    @GET("/settings/{brand_universal_id}")
    fun settings(@Path("brand_universal_id") id: String): Single<LocalizationDTO>
}
