package com.global.playback.domain

import org.koin.core.Koin
import org.koin.core.qualifier.TypeQualifier

/**
 * Gives the play use case of a playable's kind: each area registers its PlayUseCase under
 * TypeQualifier of the kind it plays (a favourite brand, a catch-up or podcast episode).
 */
class PlayUseCaseFactory(private val koin: Koin) {

    @Suppress("UNCHECKED_CAST")
    fun <T : Playable> getPlayUseCase(playable: T): PlayUseCase<T> =
        koin.get<PlayUseCase<*>>(TypeQualifier(playable::class)) as PlayUseCase<T>
}
