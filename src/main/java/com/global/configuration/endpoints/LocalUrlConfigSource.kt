/*
 * Keeps endpoint URLs in memory: the herald URL is cached once stored, and the two backend URLs
 * come from injected providers, each with a fixed fallback.
 */
package com.global.configuration.endpoints

import io.reactivex.rxjava3.core.Observable

private const val DEFAULT_BFF_URL = "https://mobile-api.listen.example/"

private const val DEFAULT_BFF_CAR_URL = "https://car-api.listen.example/"

interface LocalUrlConfigSource {

    /** Base image url*/
    val baseImageUrl: String

    val bffUrl: String

    val bffCarUrl: String

    val heraldUrlObservable: Observable<String>

    fun storeHeraldUrl(heraldUrl: String)

    class Impl(
            private val alternateBffProvider: () -> String,
            private val alternateBffCarProvider: () -> String,
    ) : LocalUrlConfigSource {
        // Held only in memory, so a new instance starts with null until storeHeraldUrl is called.
        private var cachedHeraldUrl: String? = null

        override fun storeHeraldUrl(heraldUrl: String) {
            cachedHeraldUrl = heraldUrl
        }

        // If a URL is cached it is emitted; otherwise the stream completes at once with no items,
        // and that empty completion is what makes switchIfEmpty downstream fall back to the global
        // config.
        override val heraldUrlObservable: Observable<String>
            get() = Observable.create { emitter ->
                cachedHeraldUrl?.let {
                    emitter.onNext(it)
                } ?: emitter.onComplete()
            }

        override val baseImageUrl: String
            get() = cachedHeraldUrl ?: ""

        override val bffUrl: String
            get() = alternateBffProvider.invoke().ifEmpty { DEFAULT_BFF_URL }

        override val bffCarUrl: String
            get() = alternateBffCarProvider.invoke().ifEmpty { DEFAULT_BFF_CAR_URL }
    }

}
