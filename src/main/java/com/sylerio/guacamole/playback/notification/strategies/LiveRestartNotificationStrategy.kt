/*
 * Turns the shared stream status feed into the notification's controls and text while a restarted
 * live show plays. Each method subscribes to the status feed on its own: actions follow every
 * status change, and metadata comes only from statuses whose identifier is a
 * LiveRestartStreamIdentifier.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.isPlaying
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.INotificationStrategy.Action
import com.sylerio.audioservice.notification.StreamMetadata
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Notification strategy for a restarted live show: it can be paused, skipped within and left for
 * the live stream.
 */
class LiveRestartNotificationStrategy @Inject constructor(
    val streamObservable: IStreamObservable
) : INotificationStrategy {

    /**
     * A new five-item list is emitted on every status change, even when the play state is the same
     * as before, because no duplicate filter follows the map; only the first control swaps between
     * pause and play.
     */
    override fun getActions(): Observable<List<Action>> =
        streamObservable.onStreamStatusChanged().map { streamStatus ->
            listOf(
                if (streamStatus.isPlaying) Action.ACTION_PAUSE else Action.ACTION_PLAY,
                Action.ACTION_REWIND,
                Action.ACTION_FAST_FORWARD,
                Action.ACTION_SEEK_TO,
                Action.ACTION_FORWARD_TO_LIVE,
            )
        }

    override fun getMetadata(): Observable<StreamMetadata> =
        streamObservable.onStreamStatusChanged().map { it.streamIdentifier }
            .filter { it is LiveRestartStreamIdentifier }
            .cast(LiveRestartStreamIdentifier::class.java)
            .map {
                StreamMetadata(
                    brandId = it.brand.id,
                    title = it.restartedShow.name,
                    subtitle = it.brand.brandName,
                    imageUrl = IImageUrl { _ -> it.restartedShow.artworkUrl },
                    streamType = StreamType.LIVE_RESTART,
                )
            }
}
