package com.global.settings.platform

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.DELETE

/**
 * The BFF's account linking with Alexa.
 */
interface LinkingApi {
    @DELETE("linking/alexa")
    fun unlinkAlexa(): Completable
}
