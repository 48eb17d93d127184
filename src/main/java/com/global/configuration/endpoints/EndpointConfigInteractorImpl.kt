/*
 * Supplies the image and herald base URLs, preferring values held by the local URL source and
 * falling back to the remote global config for the herald URL.
 */
package com.global.configuration.endpoints

import com.global.configuration.global.GlobalConfigRepository
import com.global.corecontracts.configuration.EndpointConfigInteractor
import io.reactivex.rxjava3.core.Observable

internal class EndpointConfigInteractorImpl constructor(
        private val globalConfigRepository: GlobalConfigRepository,
        private val localUrlConfigSource: LocalUrlConfigSource
) : EndpointConfigInteractor {

    override val baseImageUrl: String
        get() = localUrlConfigSource.baseImageUrl

    override fun getBaseImageUrlObservable(): Observable<String> {
        return heraldUrlObservable
    }

    // Uses the locally cached herald URL, otherwise reads it from the global config and caches it
    private val heraldUrlLazy: Observable<String> by lazy {
        // The local source's create block runs on each upstream subscription, so the cache is
        // checked when someone subscribes, not when this lazy value is built; replay(1).refCount()
        // shares one upstream subscription among concurrent subscribers and hands the latest URL
        // to subscribers who join later.
        localUrlConfigSource.heraldUrlObservable
                .switchIfEmpty(globalConfigRepository.getGlobalConfigObservable().map { it.herald.apiUrl }
                        .doOnNext { localUrlConfigSource.storeHeraldUrl(it) })
                .replay(1).refCount()
    }

    override val heraldUrlObservable: Observable<String>
        get() = heraldUrlLazy
}
