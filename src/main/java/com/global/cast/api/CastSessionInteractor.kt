package com.global.cast.api

import com.global.cast.api.data.PlaybackTarget
import io.reactivex.rxjava3.core.Observable

/**
 * Whether audio goes to a Cast device, and whether a Cast session is available.
 */
interface CastSessionInteractor {
    fun observePlaybackTarget(): Observable<PlaybackTarget>

    fun observeSessionAvailability(): Observable<Boolean>

    fun isCastWorking(): Boolean
}
