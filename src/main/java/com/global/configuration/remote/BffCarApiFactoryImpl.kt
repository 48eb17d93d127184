package com.global.configuration.remote

import com.global.configuration.endpoints.LocalUrlConfigSource
import com.global.guacamole.api.IHttpClientProvider
import com.global.guacamole.data.bff.config.BffCarApiFactory

/**
 * Services of the car BFF, on the car base URL read at each create.
 */
class BffCarApiFactoryImpl(
    private val httpClientProvider: IHttpClientProvider,
    private val localUrlConfigSource: LocalUrlConfigSource
) : BffCarApiFactory {

    override fun <T> create(service: Class<T>): T =
        bffRetrofit(localUrlConfigSource.bffCarUrl, httpClientProvider).create(service)
}
