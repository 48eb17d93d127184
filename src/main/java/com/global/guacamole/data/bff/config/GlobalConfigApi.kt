package com.global.guacamole.data.bff.config

import com.global.guacamole.data.menu.GlobalConfigHolderDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface GlobalConfigApi {

    /**
     * The app's global configuration, with the herald (image and metadata) URL.
     */
    @GET("config")
    fun globalConfig(): Observable<GlobalConfigHolderDTO>

    /**
     * The features of the app: sign-in links, feature pages, adverts, settings…
     */
    @GET("features")
    fun features(): Observable<GlobalFeaturesDTO>
}
