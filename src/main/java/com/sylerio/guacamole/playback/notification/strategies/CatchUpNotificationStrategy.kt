/*
 * Derives both notification streams from stream status changes. Actions come from the playing flag
 * through onDemandActions. Metadata comes only from statuses whose identifier is a catch-up
 * GenericStreamIdentifier, built from the catch-up show in its stream model.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.isPlaying
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.INotificationStrategy.Action
import com.sylerio.audioservice.notification.StreamMetadata
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Notification strategy for catch-up shows: on-demand controls, and the show under its brand.
 */
class CatchUpNotificationStrategy @Inject constructor() : INotificationStrategy {

    @Inject
    lateinit var streamObservable: IStreamObservable

    /**
     * Emits on every status change, including ones for other stream types.
     */
    override fun getActions(): Observable<List<Action>> =
        streamObservable.onStreamStatusChanged().map { onDemandActions(it.isPlaying) }

    override fun getMetadata(): Observable<StreamMetadata> =
        streamObservable.onStreamStatusChanged().map { it.streamIdentifier }
            .filter { it.streamType == StreamType.CATCH_UP && it is GenericStreamIdentifier<*> }
            .map {
                // The filter checks type and class only, so a catch-up identifier must carry a
                // CatchUpStreamModel; any other model ends the stream with a ClassCastException.
                val show = ((it as GenericStreamIdentifier<*>).streamModel as CatchUpStreamModel).model
                // The image lambda ignores its argument and returns the same URL every time.
                StreamMetadata(
                    brandId = show.brandId,
                    title = show.title,
                    subtitle = show.brandTitle,
                    imageUrl = IImageUrl { _ -> show.imageUrl },
                    streamType = StreamType.CATCH_UP,
                    contentId = show.id,
                    duration = show.durationMs,
                )
            }
}
