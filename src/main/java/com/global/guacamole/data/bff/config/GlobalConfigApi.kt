package com.global.guacamole.data.bff.config

import com.global.guacamole.data.menu.GlobalConfigHolderDTO
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

interface GlobalConfigApi {

    @GET("config")
    fun globalConfig(): Single<GlobalConfigHolderDTO>
}
