/*
 * Combines a remote and a local config source: each features object fetched remotely is written to
 * local storage as it passes through, and the synchronous getFeatures reads back what was last
 * stored.
 */
package com.global.configuration.global

import com.global.guacamole.data.menu.GlobalConfigHolderDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

public interface GlobalConfigRepository {

    fun getFeatures(): GlobalFeaturesDTO

    fun getFeaturesObservable(): Observable<GlobalFeaturesDTO>

    fun getGlobalConfigObservable(): Observable<GlobalConfigHolderDTO>

    /**
     * Subscribes to the features stream and drops its items, so loading means running that stream
     * and its storing side effect; completion follows the stream's completion.
     */
    fun load(): Completable = getFeaturesObservable().ignoreElements()

    class Impl constructor(
            private val remoteSource: RemoteGlobalConfigSource,
            private val localSource: LocalGlobalConfigSource
    ) : GlobalConfigRepository {

        override fun getFeatures(): GlobalFeaturesDTO {
            return localSource.getFeatures()
        }

        override fun getGlobalConfigObservable(): Observable<GlobalConfigHolderDTO> {
            return remoteSource.globalConfigObservable
        }

        // Built once, so every caller gets the same Observable; with no sharing operator, each
        // subscriber gets its own subscription to the remote stream, and the store runs for every
        // item it receives.
        private val featuresObservableLazy: Observable<GlobalFeaturesDTO> by lazy {
            remoteSource.getFeaturesConfigObservable().doOnNext {
                localSource.storeGlobalFeatures(it)
            }
        }

        override fun getFeaturesObservable(): Observable<GlobalFeaturesDTO> {
            return featuresObservableLazy
        }
    }

}
