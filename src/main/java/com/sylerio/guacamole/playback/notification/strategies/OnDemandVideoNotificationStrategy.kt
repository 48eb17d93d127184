/*
 * Supplies the notification's buttons and metadata for on-demand video from the stream-status
 * observable. getActions maps each status to a fixed set of transport controls plus a
 * play-or-pause entry, and getMetadata keeps only the statuses carrying an on-demand video
 * identifier, turning them into StreamMetadata keyed by that item's id.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.OnDemandVideoStreamIdentifier
import com.global.guacamole.playback.streams.isPlaying
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.INotificationStrategy.Action
import com.sylerio.audioservice.notification.StreamMetadata
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class OnDemandVideoNotificationStrategy @Inject constructor(
    val streamObservable: IStreamObservable
) : INotificationStrategy {

    override fun getActions(): Observable<List<Action>> =
        streamObservable.onStreamStatusChanged().map { streamStatus ->
            val playing = streamStatus.isPlaying
            // Every list has five entries, and the four transport actions always come first, in
            // this order.
            buildList {
                add(Action.ACTION_PLAY_PAUSE)
                add(Action.ACTION_REWIND)
                add(Action.ACTION_FAST_FORWARD)
                add(Action.ACTION_SEEK_TO)
                // The fifth entry follows playback, so a playing stream's list ends with PAUSE and
                // any other status's list ends with PLAY.
                if (playing) {
                    add(Action.ACTION_PAUSE)
                } else {
                    add(Action.ACTION_PLAY)
                }
            }
        }

    override fun getMetadata(): Observable<StreamMetadata> =
        streamObservable.onStreamStatusChanged().map { it.streamIdentifier }
            .filter { it is OnDemandVideoStreamIdentifier }
            .cast(OnDemandVideoStreamIdentifier::class.java)
            .map {
                // contentId carries the identifier's id; no brandId is passed here, and the image
                // is always empty.
                StreamMetadata(
                    title = it.title,
                    imageUrl = IImageUrl.EMPTY,
                    streamType = StreamType.ON_DEMAND_VIDEO,
                    contentId = it.id
                )
            }
}
