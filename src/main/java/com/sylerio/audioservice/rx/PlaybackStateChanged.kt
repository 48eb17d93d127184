package com.sylerio.audioservice.rx

import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import io.reactivex.rxjava3.core.Observable

/**
 * The controller's playback state, current first (EMPTY_PLAYBACK_STATE when there is none), then
 * each change; disposing unregisters the callback.
 */
fun MediaControllerCompat.playbackStateChanged(): Observable<PlaybackStateCompat> =
    Observable.create { emitter ->
        val callback = object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                emitter.onNext(state ?: EMPTY_PLAYBACK_STATE)
            }
        }
        emitter.onNext(playbackState ?: EMPTY_PLAYBACK_STATE)
        registerCallback(callback, Handler(Looper.getMainLooper()))
        emitter.setCancellable { unregisterCallback(callback) }
    }
