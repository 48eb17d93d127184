package com.global.guacamole.api

import okhttp3.OkHttpClient

/**
 * The app's OkHttp clients; every client shares one connection pool and cache.
 */
interface IHttpClientProvider {

    /**
     * For REST calls: user agent, cache rules and URL length checks.
     */
    val client: OkHttpClient

    /**
     * For websockets: no cache, no read timeout, pings to keep the socket open.
     */
    val webSocketClient: OkHttpClient
}
