/*
 * Supplies the global config and the features config from the BFF config API as observables. Impl
 * adds only the io scheduler to each call.
 */
package com.global.configuration.global

import com.global.guacamole.data.bff.config.GlobalConfigApi
import com.global.guacamole.data.menu.GlobalConfigHolderDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

public interface RemoteGlobalConfigSource {

    val globalConfigObservable: Observable<GlobalConfigHolderDTO>

    fun getFeaturesConfigObservable(): Observable<GlobalFeaturesDTO>

    /**
     * Each subscription makes a new request, on the io scheduler.
     */
    class Impl(private val api: GlobalConfigApi) : RemoteGlobalConfigSource {

        // A getter, not a stored value: each read builds a fresh observable from the API.
        override val globalConfigObservable: Observable<GlobalConfigHolderDTO>
            get() = api.globalConfig().subscribeOn(Schedulers.io())

        // A new observable is made at each call, and each subscription to it runs on the io
        // scheduler.
        override fun getFeaturesConfigObservable(): Observable<GlobalFeaturesDTO> =
            api.features().subscribeOn(Schedulers.io())
    }
}
