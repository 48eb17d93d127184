/*
 * Exposes the global configuration to the app by delegating to the repository, and maps a
 * navigation section to the path of its page. Most sections take that path from the repository's
 * features stream, so the returned stream depends on that stream emitting.
 */
package com.global.configuration.global

import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.data.menu.GlobalConfigHolderDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import com.global.navigation.MainSection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

internal class GlobalConfigInteractorImpl constructor(
        private val globalConfigRepository: GlobalConfigRepository
) : GlobalConfigInteractor {

    override fun getFeatures(): GlobalFeaturesDTO {
        return globalConfigRepository.getFeatures()
    }

    override fun getFeaturesObservable(): Observable<GlobalFeaturesDTO> {
        return globalConfigRepository.getFeaturesObservable()
    }

    override fun getGlobalConfigObservable(): Observable<GlobalConfigHolderDTO> {
        return globalConfigRepository.getGlobalConfigObservable()
    }

    /**
     * HOME, PLAYLISTS, PODCASTS and VIDEO_HUB emit the url of their feature each time the features
     * stream emits. BRANDHUB builds its path from brandId, giving pages/brand-hub/7 for 7 and
     * pages/brand-hub/null for null. Any other section emits one empty string.
     */
    override fun featurePathObservable(section: MainSection, brandId: Int?): Observable<String> {
        return when (section) {
            MainSection.HOME -> getFeaturesObservable().map { it.homeHub.url }
            MainSection.PLAYLISTS -> getFeaturesObservable().map { it.playlists.url }
            MainSection.PODCASTS -> getFeaturesObservable().map { it.podcasts.url }
            MainSection.BRANDHUB -> Observable.just("pages/brand-hub/" + brandId)
            MainSection.VIDEO_HUB -> getFeaturesObservable().map { it.videoHub.url }
            else ->  Observable.just("")
        }
    }

    /**
     * Impl does not override load, so this completes when the features stream completes, after
     * each item has been stored locally.
     */
    override fun load(): Completable {
        return globalConfigRepository.load()
    }
}
