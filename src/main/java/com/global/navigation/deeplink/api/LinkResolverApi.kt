package com.global.navigation.deeplink.api

import com.global.guacamole.data.bff.navigation.UniversalLinkInfo
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The backend's universal link resolver: tells what a web address of the app opens (its link, the
 * preferred tab and the flag expression that enables it).
 */
interface LinkResolverApi {
    @GET("universal-links")
    fun resolve(@Query("url") url: String): Single<UniversalLinkInfo>
}
