package com.global.choose_audience.platform

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

/**
 * The BFF's list of audiences.
 */
internal interface ManageAudienceApi {
    @GET("audiences")
    fun getAudiences(): Single<List<AudiencesDTO>>
}
