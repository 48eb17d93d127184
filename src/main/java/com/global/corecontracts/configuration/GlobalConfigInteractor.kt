package com.global.corecontracts.configuration

import com.global.guacamole.data.menu.GlobalConfigHolderDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import com.global.navigation.MainSection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface GlobalConfigInteractor {

    /**
     * The last stored features, or the defaults before any fetch.
     */
    fun getFeatures(): GlobalFeaturesDTO

    fun getFeaturesObservable(): Observable<GlobalFeaturesDTO>

    fun getGlobalConfigObservable(): Observable<GlobalConfigHolderDTO>

    /**
     * The page path of a main section; brandId is used by the brand hub only.
     */
    fun featurePathObservable(section: MainSection, brandId: Int?): Observable<String>

    fun load(): Completable
}
