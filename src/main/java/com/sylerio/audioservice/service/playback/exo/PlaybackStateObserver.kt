/*
 * Relays playback states from whichever Player is currently registered into one long-lived stream
 * that callers get from observe. register first tears down any earlier subscription, then wraps a
 * PlaybackStateListener in an Observable and pushes each state it emits into the shared
 * PublishSubject. unregister disposes that subscription, which also detaches the listener.
 */
package com.sylerio.audioservice.service.playback.exo

import com.google.android.exoplayer2.Player

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class PlaybackStateObserver {
    private var subscription: Disposable? = null
    private val publishSubject = PublishSubject.create<PlaybackState>()

    fun observe(): Observable<PlaybackState> {
        return publishSubject.hide()
    }

    internal fun register(player: Player) {
        // Only one player feeds the subject at a time, so the previous player's listener is
        // removed before the new one is added.
        unregister()

        subscription = observePlaybackState(player)
            .subscribeBy { state -> publishSubject.onNext(state) }
    }

    internal fun unregister() {
        subscription?.dispose()
        subscription = null
    }

    private fun observePlaybackState(player: Player): Observable<PlaybackState> {
        val listener = PlaybackStateListener()
        return Observable.create<PlaybackState> { subscriber ->
            listener.callback = { state -> subscriber.onNext(state) }
            player.addListener(listener)
        }
            .doOnDispose {
                player.removeListener(listener)
                listener.callback = null
            }
    }
}
