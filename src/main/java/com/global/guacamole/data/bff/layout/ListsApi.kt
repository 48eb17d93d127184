package com.global.guacamole.data.bff.layout

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Lists of items that a block's "see all" opens, such as "lists/top-podcasts".
 */
interface ListsApi {

    @GET("{path}")
    fun list(@Path(value = "path", encoded = true) path: String): Single<ListDTO>
}
