/*
 * Builds Scarlet websocket services for the brand hub. The now-playing URL is requested lazily
 * from the stations API, retried through the retry handler and replayed. Each URL it emits is then
 * turned into a socket that is bound to the caller's lifecycle.
 */
package com.global.brandhub.api

import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.guacamole.api.IHttpClientProvider
import com.global.guacamole.types.Logger
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.retry.ExponentialWithJitterBackoffStrategy
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import io.reactivex.Observable

class SocketFactory(
        private val httpClientProvider: IHttpClientProvider,
        private val apiFactory: ApiFactory,
        private val retryHandler: IRetryHandler
) {

    /**
     * Wires an OkHttp websocket factory for the given URL with Gson message parsing, RxJava2
     * streams and backoff; Scarlet opens and closes the connection as socketLifecycle moves
     * between started and stopped.
     */
    private fun createBrandHubSocket(url: String, socketLifecycle: Lifecycle): BrandHubSocket {
        LOG.d("Creating new socket")
        return Scarlet.Builder()
            .webSocketFactory(httpClientProvider.webSocketClient.newWebSocketFactory(url))
            .addMessageAdapterFactory(GsonMessageAdapter.Factory())
            .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
            .backoffStrategy(ExponentialWithJitterBackoffStrategy(BACKOFF_DURATION_MILLIS, BACKOFF_MAX_DURATION_MILLIS))
            .lifecycle(socketLifecycle)
            .build()
            .create()
    }

    /**
     * Each call builds its own chain, where each upstream URL yields a new socket; cache keeps the
     * result so later subscribers to the same returned Observable get that socket instead of
     * building another.
     */
    fun getBrandHubSocket(socketLifecycle: Lifecycle): Observable<BrandHubSocket> = brandHubUrlObservable
        .map { createBrandHubSocket(it, socketLifecycle) }
        .share()
        .cache()

    /**
     * The lazy delegate defers the request until the first socket is asked for.
     */
    private val brandHubUrlObservable: Observable<String> by lazy {
        apiFactory.brandHubApi
                .stations(listOf(1))
                .map { it.nowPlayingUrl }
                .toObservable()
                .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
                .replay(1)
                .autoConnect(0)
                .doOnNext { LOG.d("Got now_playing_url: $it") }
    }

    companion object {
        private const val BACKOFF_DURATION_MILLIS = 5000L
        private const val BACKOFF_MAX_DURATION_MILLIS = 60000L
        val LOG = Logger.FACTORY.create(SocketFactory::class)
    }


}
