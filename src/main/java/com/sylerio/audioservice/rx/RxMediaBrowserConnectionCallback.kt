/*
 * Defines placeholder playback state and metadata that mean nothing is playing, and a connection
 * callback whose events feed an observable boolean.
 */
package com.sylerio.audioservice.rx

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The state is NONE at position 0 with playback speed 0.
 */
val EMPTY_PLAYBACK_STATE = PlaybackStateCompat.Builder()
    .setState(PlaybackStateCompat.STATE_NONE, 0, 0F)
    .build()

/**
 * The media id is empty and the duration is zero.
 */
val NOTHING_PLAYING = MediaMetadataCompat.Builder()
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
    .build()

/**
 * A media browser connection callback whose connected state can be observed: true on connect,
 * false when the connection fails or is lost.
 */
internal class RxMediaBrowserConnectionCallback : MediaBrowserCompat.ConnectionCallback() {

    // A BehaviorSubject replays the latest value to new subscribers. Before the first callback it
    // holds none, so subscribers wait.
    private val connectedSubject = BehaviorSubject.create<Boolean>()

    // Repeated values are dropped, so a failure followed by a suspension emits a single false.
    val onConnectedChanged: Observable<Boolean> = connectedSubject.distinctUntilChanged()

    override fun onConnected() {
        connectedSubject.onNext(true)
    }

    override fun onConnectionFailed() {
        connectedSubject.onNext(false)
    }

    override fun onConnectionSuspended() {
        connectedSubject.onNext(false)
    }
}
