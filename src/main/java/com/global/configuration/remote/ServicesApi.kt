package com.global.configuration.remote

import com.global.guacamole.data.services.ServiceDTO
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ServicesApi {

    /**
     * The main service of each brand.
     */
    @GET("services")
    fun rootServices(): Single<List<ServiceDTO>>

    /**
     * The services (localisations) of one brand, by the brand's universal id.
     */
    @GET("services")
    fun servicesOfParent(@Query("parent_id") parentUniversalId: String): Single<List<ServiceDTO>>
}
