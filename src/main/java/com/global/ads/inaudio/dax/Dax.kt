package com.global.ads.inaudio.dax

import com.global.ads.inaudio.dax.sonar.DaxSender
import com.global.ads.inaudio.dax.sonar.data.DaxDataCollector
import com.global.core.IStreamUrlPlayerId
import io.reactivex.rxjava3.core.Single
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.UUID

/**
 * DAX in-audio ads: the ad server inserts the ads into the stream itself and picks them from the
 * listener parameters that the stream URL carries. The listening session (one listener id from
 * start to end) is reported to the same server's sonar endpoint.
 */
class Dax(
    @Suppress("unused") private val streamUrlPlayerId: IStreamUrlPlayerId,
    private val dataCollector: DaxDataCollector,
    private val sender: DaxSender,
) {

    private var listenerId: String = UUID.randomUUID().toString()

    /**
     * The last stream URL decorated; the session events go to its server.
     */
    private var streamUrl: HttpUrl? = null

    /**
     * The URL with the listener id, the consent string and the collected listener data as query
     * parameters. A URL that doesn't parse is given back as it is.
     */
    fun decorateUrl(url: String, consentString: String): Single<String> =
        dataCollector.collect().map { data ->
            val httpUrl = url.toHttpUrlOrNull() ?: return@map url
            val builder = httpUrl.newBuilder()
                .setQueryParameter(PARAM_LISTENER_ID, listenerId)
                .setQueryParameter(PARAM_CONSENT, consentString)
            data.forEach { (name, value) -> builder.setQueryParameter(name, value) }
            builder.build().also { streamUrl = it }.toString()
        }

    fun startSession(appName: String) = sendEvent(EVENT_START, appName)

    /**
     * Ends the session; the next one gets a new listener id.
     */
    fun endSession() {
        sendEvent(EVENT_END, null)
        listenerId = UUID.randomUUID().toString()
    }

    /**
     * Fire and forget: a failed event is not retried and doesn't touch playback.
     */
    private fun sendEvent(event: String, appName: String?) {
        val url = streamUrl ?: return
        val eventUrl = HttpUrl.Builder().scheme(url.scheme).host(url.host).port(url.port)
            .addPathSegment(SONAR_PATH)
            .addQueryParameter(PARAM_EVENT, event)
            .addQueryParameter(PARAM_LISTENER_ID, listenerId)
            .apply { appName?.let { addQueryParameter(PARAM_APP, it) } }
            .build()
        sender.send(eventUrl).onErrorComplete().subscribe()
    }

    companion object {
        const val SONAR_PATH = "sonar"
        const val PARAM_LISTENER_ID = "listenerid"
        const val PARAM_CONSENT = "gdpr_consent"
        const val PARAM_EVENT = "event"
        const val PARAM_APP = "app"
        const val EVENT_START = "start"
        const val EVENT_END = "end"
    }
}
