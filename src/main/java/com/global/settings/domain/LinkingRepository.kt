package com.global.settings.domain

import io.reactivex.rxjava3.core.Completable

/**
 * The account's link with Alexa on the backend.
 */
interface LinkingRepository {
    fun unlinkAlexa(): Completable
}
