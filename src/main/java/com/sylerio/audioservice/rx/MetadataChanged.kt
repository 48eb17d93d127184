package com.sylerio.audioservice.rx

import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import io.reactivex.rxjava3.core.Observable

/**
 * The controller's metadata, current first (NOTHING_PLAYING when there is none), then each
 * change; disposing unregisters the callback.
 */
fun MediaControllerCompat.metadataChanged(): Observable<MediaMetadataCompat> =
    Observable.create { emitter ->
        val callback = object : MediaControllerCompat.Callback() {
            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                emitter.onNext(metadata ?: NOTHING_PLAYING)
            }
        }
        emitter.onNext(metadata ?: NOTHING_PLAYING)
        registerCallback(callback, Handler(Looper.getMainLooper()))
        emitter.setCancellable { unregisterCallback(callback) }
    }
