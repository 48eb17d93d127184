package com.global.playback.domain

import io.reactivex.rxjava3.core.Completable

/**
 * Plays one kind of playable item; completes once it has been handed to the player.
 */
interface PlayUseCase<T : Playable> {
    fun invoke(playable: T): Completable
}
