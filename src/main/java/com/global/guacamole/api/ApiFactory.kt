package com.global.guacamole.api

import com.global.guacamole.data.myradio.MyRadioApi
import com.global.guacamole.data.tracks.TrackApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit APIs whose address comes from configuration, on the shared HTTP client.
 */
class ApiFactory(private val httpClientProvider: IHttpClientProvider) {

    /**
     * The track details API at [baseUrl]; a missing trailing slash is added.
     */
    fun createTrackApi(baseUrl: String): TrackApi = create(baseUrl, TrackApi::class.java)

    /**
     * The MyRadio API at [baseUrl]; a missing trailing slash is added.
     */
    fun createMyRadioApi(baseUrl: String): MyRadioApi = create(baseUrl, MyRadioApi::class.java)

    /**
     * An API whose calls each take their full address (@Url), so its base URL is never used.
     */
    fun <T> createUrlApi(api: Class<T>): T = create(UNUSED_BASE_URL, api)

    private fun <T> create(baseUrl: String, api: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(httpClientProvider.client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(api)

    private companion object {
        const val UNUSED_BASE_URL = "http://localhost/"
    }
}
