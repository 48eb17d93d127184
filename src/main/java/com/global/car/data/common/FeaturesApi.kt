package com.global.car.data.common

import com.global.car.data.root.Feature
import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The car BFF: the root features, and the sections behind a feature or a navigate link.
 */
interface FeaturesApi {

    @GET("features")
    fun getFeatures(): Single<List<Feature>>

    /**
     * parentId is a media id such as "features/home-hub" or a link href, relative to the car URL.
     */
    @GET
    fun getSections(@Url parentId: String): Single<JsonElement>
}
