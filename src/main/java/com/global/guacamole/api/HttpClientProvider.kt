/*
 * Two OkHttp clients come from one builder chain. The REST client runs its interceptors in the
 * order they are added: user agent, URL length report, offline cache rule, and body logging when
 * enabled. The websocket client is derived from it with newBuilder, so it keeps those interceptors
 * and shares its connection pool. It drops the cache and the read timeout. Network availability is
 * read on every request, not when the client is built.
 */
package com.global.guacamole.api

import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.utils.INetworkAvailabilityProvider
import com.global.guacamole.utils.okhttp.UserAgentProvider
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Builds the clients once, on first use. Offline, a request may be answered from the cache with a
 * response up to maxStaleDays old.
 */
class HttpClientProvider(
    private val networkAvailabilityProvider: INetworkAvailabilityProvider,
    private val userAgentProvider: UserAgentProvider,
    private val cache: Cache,
    private val urlLengthValidator: UrlLengthValidator,
    private val maxStaleDays: Int,
    private val isLoggingEnabled: Boolean,
    private val crashlyticsLogger: ICrashlyticsLogger
) : IHttpClientProvider {

    override val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(userAgentInterceptor())
            .addInterceptor(urlLengthInterceptor())
            .addInterceptor(offlineCacheInterceptor())
            .apply { if (isLoggingEnabled) addInterceptor(loggingInterceptor()) }
            .build()
    }

    /**
     * Reading this first also builds client. A read timeout of 0 means no timeout, so an idle
     * socket stays open; pings every 30 seconds keep it alive.
     */
    override val webSocketClient: OkHttpClient by lazy {
        client.newBuilder()
            .cache(null)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .pingInterval(PING_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    private fun userAgentInterceptor() = Interceptor { chain ->
        chain.proceed(
            chain.request().newBuilder()
                .header(USER_AGENT_HEADER, userAgentProvider.userAgent)
                .build()
        )
    }

    // A URL over the limit is still sent; it is reported, since some servers cut it.
    private fun urlLengthInterceptor() = Interceptor { chain ->
        val url = chain.request().url.toString()
        if (!urlLengthValidator.validate(url)) {
            crashlyticsLogger.log("URL exceeds max length: $url")
        }
        // The request goes on whether or not the URL passed validation.
        chain.proceed(chain.request())
    }

    private fun offlineCacheInterceptor() = Interceptor { chain ->
        val request = chain.request()
        // Availability is checked per request, so the cache rule follows connectivity changes
        // without a new client.
        if (networkAvailabilityProvider.isNetworkAvailable()) {
            chain.proceed(request)
        } else {
            // With onlyIfCached, OkHttp answers 504 instead of using the network when nothing is
            // cached. With maxStaleDays = 7, a cached response that expired up to 7 days ago is
            // still accepted.
            chain.proceed(
                request.newBuilder()
                    .cacheControl(
                        CacheControl.Builder()
                            .onlyIfCached()
                            .maxStale(maxStaleDays, TimeUnit.DAYS)
                            .build()
                    )
                    .build()
            )
        }
    }

    /**
     * BODY logs headers and full request and response bodies, which is why this interceptor is
     * added only when logging is enabled.
     */
    private fun loggingInterceptor() =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

    private companion object {
        const val USER_AGENT_HEADER = "User-Agent"
        const val TIMEOUT_SECONDS = 30L
        const val PING_INTERVAL_SECONDS = 30L
    }
}
