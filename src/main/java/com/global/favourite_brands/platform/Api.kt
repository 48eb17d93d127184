/*
 * Exposes the radio-selection endpoints through a Retrofit service that BffApiFactory builds,
 * together with the Gson shapes of the station list they return.
 */
package com.global.favourite_brands.platform

import com.global.guacamole.data.bff.config.BffApiFactory
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT

interface Api {
    val radioSelection: RadioSelectionApi

    class Impl(bffApiFactory: BffApiFactory) : Api {
        /**
         * Created once, when Impl is constructed, and shared by every call made through it.
         */
        override val radioSelection: RadioSelectionApi = bffApiFactory.create(RadioSelectionApi::class.java)
    }
}

/**
 * The stations the user may choose from, with those they chose; saving replaces the choice.
 */
interface RadioSelectionApi {
    /**
     * The caller passes in the Authorization header value on each request.
     */
    @GET("radio-selection")
    fun brands(@Header("Authorization") accessToken: String): Single<RadioSelectionDTO>

    /**
     * The body holds only the chosen ids, serialised as a JSON array of strings.
     */
    @PUT("radio-selection")
    fun save(@Header("Authorization") accessToken: String, @Body ids: List<String>): Completable
}

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor. Gson then keeps these
 * defaults for any field missing from the JSON.
 */
data class RadioSelectionDTO(
    @SerializedName("brands")
    val brands: List<RadioSelectionBrandDTO> = listOf()
)

/**
 * selected marks the stations already in the user's choice; the repository splits the list on it.
 */
data class RadioSelectionBrandDTO(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("logo")
    val logo: String = "",
    @SerializedName("selected")
    val selected: Boolean = false
)
