package com.global.configuration.remote

import com.global.configuration.endpoints.LocalUrlConfigSource
import com.global.guacamole.api.IHttpClientProvider
import com.global.guacamole.data.bff.config.BffApiFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Services of the mobile BFF. The base URL is read at each create, so a service made after the
 * URL is changed in the debug settings uses the new one.
 */
class BffApiFactoryImpl(
    private val httpClientProvider: IHttpClientProvider,
    private val localUrlConfigSource: LocalUrlConfigSource
) : BffApiFactory {

    override fun <T> create(service: Class<T>): T =
        bffRetrofit(localUrlConfigSource.bffUrl, httpClientProvider).create(service)
}

/**
 * A Retrofit for a BFF base URL: Gson bodies, RxJava 2 and RxJava 3 return types.
 */
internal fun bffRetrofit(baseUrl: String, httpClientProvider: IHttpClientProvider): Retrofit =
    Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(httpClientProvider.client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
