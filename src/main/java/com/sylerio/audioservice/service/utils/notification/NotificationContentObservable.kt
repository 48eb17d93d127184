/*
 * Turns a media controller's playback state and metadata into a stream of notification contents.
 * The latest of each is paired, and each pair becomes a candidate that is filtered, unwrapped and
 * deduplicated before it is emitted. Any error ends the stream with one empty update.
 */
package com.sylerio.audioservice.service.utils.notification

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.sylerio.audioservice.notification.brandId
import com.sylerio.audioservice.notification.id
import com.sylerio.audioservice.notification.streamType
import com.sylerio.audioservice.notification.isIncomplete
import com.sylerio.audioservice.rx.metadataChanged
import com.sylerio.audioservice.rx.playbackStateChanged

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

import java.util.concurrent.TimeUnit

/**
 * A null title or subtitle becomes an empty string. The incomplete-metadata flag travels beside
 * the update, not inside it.
 */
private val combiner =
    BiFunction { state: PlaybackStateCompat, metadata: MediaMetadataCompat ->
        UpdateCandidate(
            NotificationUpdate(
                id = metadata.id,
                title = metadata.description.title?.toString() ?: "",
                subtitle = metadata.description.subtitle?.toString() ?: "",
                brandId = metadata.brandId,
                streamType = metadata.streamType,
                iconBitmap = metadata.description.iconBitmap,
                playbackState = state.state,
                actions = state.actions,
                customActions = state.customActions,
            ),
            metadata.isIncomplete,
        )
    }

val MediaControllerCompat.notificationContentObservable: Observable<NotificationUpdate>
    get() {
        // Only state, actions and custom actions are compared, so position-only changes do not
        // rebuild the notification.
        val playbackStateObservable = playbackStateChanged()
            .distinctUntilChanged { state ->
                Triple(
                    state.state,
                    state.actions,
                    state.customActions,
                )
            }
        // Emits the first metadata at once, then at most one per 500 ms, keeping the newest.
        val metadataObservable = metadataChanged().throttleLatest(500, TimeUnit.MILLISECONDS)

        // Emits nothing until both sources have emitted at least once.
        return Observable.combineLatest(
            playbackStateObservable,
            metadataObservable,
            combiner
        ).filter {
            it.shouldPropagate()
        }.map {
            it.update
        }.distinctUntilChanged()
            .onErrorResumeNext { Observable.just(NotificationUpdate.EMPTY) }
    }
