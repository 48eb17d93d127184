/*
 * Produces podcast notification controls and episode metadata from the shared stream status feed.
 * Actions come from onDemandActions on every status change. Metadata is built only for podcast
 * identifiers that carry a generic stream model.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.PodcastStreamModel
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
 * Notification strategy for podcast episodes: on-demand controls and the episode's details.
 */
class PodcastNotificationStrategy @Inject constructor() : INotificationStrategy {

    /**
     * Set by field injection, which PodcastNotificationStrategy_Factory.get does right after
     * construction.
     */
    @Inject
    lateinit var streamObservable: IStreamObservable

    override fun getActions(): Observable<List<Action>> =
        streamObservable.onStreamStatusChanged().map { onDemandActions(it.isPlaying) }

    override fun getMetadata(): Observable<StreamMetadata> =
        streamObservable.onStreamStatusChanged().map { it.streamIdentifier }
            .filter { it.streamType == StreamType.PODCAST && it is GenericStreamIdentifier<*> }
            .map {
                // Expects a podcast identifier's model to be a PodcastStreamModel; any other model
                // makes this cast throw, and the metadata stream ends with an error.
                val episode = ((it as GenericStreamIdentifier<*>).streamModel as PodcastStreamModel).model
                StreamMetadata(
                    title = episode.title,
                    subtitle = episode.showTitle,
                    imageUrl = IImageUrl { _ -> episode.imageUrl },
                    streamType = StreamType.PODCAST,
                    contentId = episode.id,
                    duration = episode.durationMs,
                )
            }
}

/**
 * Play or pause, the skips back and forward, seeking and the speed, for audio on demand.
 */
internal fun onDemandActions(playing: Boolean): List<Action> = listOf(
    if (playing) Action.ACTION_PAUSE else Action.ACTION_PLAY,
    Action.ACTION_REWIND,
    Action.ACTION_FAST_FORWARD,
    Action.ACTION_SEEK_TO,
    Action.ACTION_CHANGE_PLAYBACK_SPEED,
)
