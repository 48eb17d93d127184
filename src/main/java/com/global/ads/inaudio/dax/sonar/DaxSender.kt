package com.global.ads.inaudio.dax.sonar

import com.global.guacamole.api.IHttpClientProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.HttpUrl
import okhttp3.Request
import java.io.IOException

/**
 * Sends the listening session's events (sonar) to the DAX ad server, with the app's REST client.
 */
class DaxSender(private val httpClientProvider: IHttpClientProvider) {

    /**
     * One GET of the event URL, on the io scheduler; fails when the server does not answer 2xx.
     */
    fun send(url: HttpUrl): Completable =
        Completable.fromAction {
            httpClientProvider.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("DAX event ${url.encodedPath} failed: ${response.code}")
            }
        }.subscribeOn(Schedulers.io())
}
