package com.global.guacamole.api

import okhttp3.OkHttpClient

/**
 * The app's HTTP clients, sharing one cache and the same headers.
 */
interface IHttpClientProvider {
    /**
     * For the REST APIs.
     */
    val client: OkHttpClient

    /**
     * For websockets: no read timeout, so an idle socket stays open.
     */
    val webSocketClient: OkHttpClient
}
