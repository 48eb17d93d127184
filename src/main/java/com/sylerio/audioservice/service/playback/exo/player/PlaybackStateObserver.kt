/*
 * Relays playback states from whichever player is registered into one long-lived stream, so
 * observe() subscribers keep their subscription across player changes. register() attaches a
 * listener-backed source and forwards its states into a shared subject, and disposing that source
 * removes the listener.
 */
package com.sylerio.audioservice.service.playback.exo.player

import com.google.android.exoplayer2.Player

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

internal class PlaybackStateObserver {

    private val publishSubject = PublishSubject.create<PlaybackState>()
    private var subscription: Disposable? = null

    /**
     * hide() stops callers from casting back and pushing states; late subscribers get only states
     * emitted after they subscribe.
     */
    fun observe(): Observable<PlaybackState> = publishSubject.hide()

    internal fun register(player: Player) {
        // Disposes any earlier player's source first, so only one player feeds the subject at a
        // time.
        unregister()
        subscription = observePlaybackState(player).subscribeBy { publishSubject.onNext(it) }
    }

    internal fun unregister() {
        subscription?.dispose()
        subscription = null
    }

    private fun observePlaybackState(player: Player): Observable<PlaybackState> {
        val listener = PlaybackStateListener()
        return Observable.create<PlaybackState> { subscriber ->
            listener.setCallback { state -> subscriber.onNext(state) }
            player.addListener(listener)
        }.doOnDispose {
            player.removeListener(listener)
            listener.setCallback(null)
        }
    }
}
