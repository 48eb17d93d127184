/*
 * Turns the Cast player's session events into a stream of booleans for the cast module.
 */
package com.global.cast.impl.util

import com.global.cast.api.data.PlaybackTarget
import com.global.guacamole.utils.rx3.toRx3Observable
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.sylerio.audioservice.rx.onSessionAvailable
import io.reactivex.rxjava3.core.Observable

/**
 * Whether a Cast session is available, each time that changes.
 */
interface CastSessionObservable {
    val observeOnCastSessionAvailability: Observable<Boolean>
}

class CastSessionObservableImpl(castPlayer: CastPlayer) : CastSessionObservable {

    /**
     * Built once at construction; true only when the session callback reports the CAST target,
     * false for any other target.
     */
    override val observeOnCastSessionAvailability: Observable<Boolean> =
        castPlayer.onSessionAvailable().toRx3Observable().map { it == PlaybackTarget.CAST }
}
