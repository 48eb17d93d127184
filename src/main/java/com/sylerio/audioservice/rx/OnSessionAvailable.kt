/*
 * Adapts the cast player's session availability callbacks into an Observable that emits CAST when
 * a session becomes available and LOCAL when it goes away. It emits no initial value and emits
 * only on a change.
 */
package com.sylerio.audioservice.rx

import com.global.guacamole.playback.PlaybackTarget
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

internal class OnSessionAvailable internal constructor(
        private val castPlayer: CastPlayer
) : Observable<PlaybackTarget>() {
    private class Listener(
            private val observer: Observer<in PlaybackTarget>
    ) : SessionAvailabilityListener {
        override fun onCastSessionAvailable() {
            observer.onNext(PlaybackTarget.CAST)
        }

        override fun onCastSessionUnavailable() {
            observer.onNext(PlaybackTarget.LOCAL)
        }
    }

    override fun subscribeActual(observer: Observer<in PlaybackTarget>) {
        val listener = Listener(observer)
        // The player holds one listener, so a second direct subscription would replace the
        // first's.
        castPlayer.setSessionAvailabilityListener(listener)

        // Disposing clears the player's listener, which stops further emissions.
        observer.onSubscribe(Disposables.fromRunnable {
            castPlayer.setSessionAvailabilityListener(null)
        })
    }
}
