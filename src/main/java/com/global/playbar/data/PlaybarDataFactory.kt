/*
 * Maps the identifier of the stream being played to the matching playbar data interactor and
 * publishes it to subscribers. create picks the interactor by identifier type, and for generic
 * identifiers by the type of the stream model. Any identifier it does not handle falls back to an
 * empty interactor. The result is pushed into a behavior subject, which playbarData exposes, so
 * nothing is emitted until create has been called at least once.
 */
package com.global.playbar.data

import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.utils.time.TimeUtils

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import org.koin.core.component.KoinComponent

/**
 * Provides a [PlaybarDataInteractor] depending on the stream currently being played.
 *
 */
class PlaybarDataFactory : KoinComponent {

    private val playbarDataSubject: BehaviorSubject<PlaybarDataInteractor<*>> =
        BehaviorSubject.create<PlaybarDataInteractor<*>>()

    /**
     * replay(1).refCount() shares one upstream subscription among subscribers while any exist; the
     * subject already keeps its latest value, so late subscribers still receive the last
     * interactor.
     */
    fun playbarData(): Observable<PlaybarDataInteractor<*>> = playbarDataSubject.replay(1).refCount()

    fun create(streamIdentifier: StreamIdentifier<*>, timeUtils: TimeUtils) {
        val playbarData: PlaybarDataInteractor<*> = when (streamIdentifier) {
            is LiveStreamIdentifier -> {
                LivePlaybarData(streamIdentifier)
            }

            is MyRadioStreamIdentifier -> {
                MyRadioPlaybarData(streamIdentifier)
            }

            is PlaylistStreamIdentifier -> {
                PlaylistPlaybarData(streamIdentifier)
            }

            is LiveRestartStreamIdentifier -> {
                LiveRestartPlaybarData(streamIdentifier)
            }

            is GenericStreamIdentifier -> {
                // Generic identifiers are split by their stream model; the casts below are
                // unchecked and rely on the model check made just before them.
                when (streamIdentifier.streamModel) {
                    is CatchUpStreamModel -> {
                        CatchUpPlaybarData(streamIdentifier as GenericStreamIdentifier<CatchUpStreamModel>, timeUtils)
                    }

                    is PodcastStreamModel -> {
                        PodcastPlaybarData(streamIdentifier as GenericStreamIdentifier<PodcastStreamModel>)
                    }

                    else -> EmptyPlaybarData
                }
            }

            else -> EmptyPlaybarData
        }

        // The result is emitted even when it is EmptyPlaybarData, so it replaces any previous
        // interactor and subscribers stop showing the old stream.
        playbarDataSubject.onNext(playbarData)
    }

    companion object {
        /**
         * Fallback for unsupported streams: every control is off, metadata is empty, the origin is
         * remote, and the analytics values and id are blank.
         */
        object EmptyPlaybarData : PlaybarDataInteractor<StreamIdentifier<*>> {
            override val controls = PlaybarControls()

            override val metadata: Observable<PlaybarMetadata>
                get() = Observable.just(PlaybarMetadata.EMPTY)

            override val playbackOrigin: Observable<AudioPlaybackOrigin>
                get() = Observable.just(AudioPlaybackOrigin.REMOTE)

            override val streamIdentifier: StreamIdentifier<*> = StreamIdentifier.NONE
            override val analyticsExtras: Map<String, String>
                get() = mapOf()
            override val analyticsName: String
                get() = ""
            override val streamUniversalId: String
                get() = ""
        }
    }
}
