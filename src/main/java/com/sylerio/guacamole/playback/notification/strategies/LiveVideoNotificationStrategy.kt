/*
 * Supplies the notification's buttons and metadata for live video, both derived from the
 * stream-status observable. getActions turns every status into a button list based only on whether
 * playback is running, while getMetadata keeps just the statuses whose identifier is a live video
 * identifier and converts those into StreamMetadata.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveVideoStreamIdentifier
import com.global.guacamole.playback.streams.isPlaying
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.INotificationStrategy.Action
import com.sylerio.audioservice.notification.StreamMetadata
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LiveVideoNotificationStrategy @Inject constructor(
    val streamObservable: IStreamObservable
) : INotificationStrategy {

    override fun getActions(): Observable<List<Action>> =
        streamObservable.onStreamStatusChanged().map { streamStatus ->
            val playing = streamStatus.isPlaying
            buildList {
                // A playing stream yields [STOP, PAUSE] in that order; any other status yields
                // only [PLAY].
                if (playing) {
                    add(Action.ACTION_STOP)
                    add(Action.ACTION_PAUSE)
                } else {
                    add(Action.ACTION_PLAY)
                }
            }
        }

    /**
     * Statuses for other kinds of stream emit no metadata at all, and the filter ensures the cast
     * below never fails.
     */
    override fun getMetadata(): Observable<StreamMetadata> =
        streamObservable.onStreamStatusChanged().map { it.streamIdentifier }
            .filter { it is LiveVideoStreamIdentifier }
            .cast(LiveVideoStreamIdentifier::class.java)
            .map {
                // brandId becomes -1 when brandData or its id is null; the image is always empty.
                StreamMetadata(
                    brandId = it.brandData?.id ?: -1,
                    title = it.title,
                    imageUrl = IImageUrl.EMPTY,
                    streamType = StreamType.LIVE_VIDEO
                )
            }
}
