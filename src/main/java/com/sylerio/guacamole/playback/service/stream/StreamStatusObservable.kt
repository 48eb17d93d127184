/*
 * Turns player callbacks into a hot stream of StreamStatus values with repeats removed. Each
 * listener callback builds a status from the multiplexer's current stream info and pushes it into
 * a BehaviorSubject. distinctStatus passes that subject on each time the player connection's bound
 * observable emits. It installs the listener when the first subscriber arrives and removes it
 * after the last one leaves. It drops repeated statuses, hands each new status to the audio stream
 * manager and replays the latest status to late subscribers.
 */
package com.sylerio.guacamole.playback.service.stream

import com.global.core.IResourceProvider
import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaybackTrigger
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.utils.rx3.toRx3Observable
import com.sylerio.audioservice.client.legacy.ActionsPlayerListener
import com.sylerio.audioservice.stream.AudioStreamManager
import com.sylerio.guacamole.R
import javax.inject.Inject
import javax.inject.Singleton
import rx.subjects.BehaviorSubject

/**
 * This class observes stream status and notifies its clients about changes using Observable
 * abstraction.
 * Note that the Observable returned by onStreamStatusChanged is Hot, i.e. it emits last stream
 * status to its subscribers.
 */
@Singleton
class StreamStatusObservable @Inject constructor(
    streamMultiplexerProvider: () -> IStreamMultiplexer,
    audioPlayerProvider: () -> AudioPlayerConnection,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider,
    private val audioStreamManager: AudioStreamManager
) : IStreamObservable {
    /**
     * Kotlin lazy is synchronized by default, so the provider runs once, on first access rather
     * than during construction.
     */
    private val streamMultiplexer: IStreamMultiplexer by lazy {
        streamMultiplexerProvider()
    }

    private val audioPlayer: AudioPlayerConnection by lazy {
        audioPlayerProvider()
    }

    /**
     * We use this for connecting events triggered by the player with Stream Status Observable
     */
    private val mStreamStatusSubject: BehaviorSubject<StreamStatus> =
        BehaviorSubject.create(StreamStatus(StreamIdentifier.NONE, StreamStatus.State.STOPPED, null, null, ReferrerParameters.empty, PlaybackTrigger.USER_CLICK))

    /**
     * Every caller shares the one replayed RxJava 1 chain, adapted here to an RxJava 3 Observable.
     */
    override fun onStreamStatusChanged(): io.reactivex.rxjava3.core.Observable<StreamStatus> =
            distinctStatus
                    .toRx3Observable()

    private val distinctStatus by lazy {
        // switchMap ignores the bound value. Each emission resubscribes to the subject, which at
        // once re-emits its latest status, so nothing flows until isBoundObservable emits.
        audioPlayer.isBoundObservable().switchMap { mStreamStatusSubject }
                .doOnSubscribe {
                    // Because of refCount, this runs only when the first subscriber connects the
                    // shared chain.
                    audioPlayer.setListener(playerListener)
                }.doOnUnsubscribe {
                    // This runs only when the last subscriber leaves, so callbacks stop feeding
                    // the subject while nobody listens.
                    audioPlayer.setListener(null)
                }
                .distinctUntilChanged()
                .doOnNext {
                    // This sits before replay(1), so the manager is told once per distinct status,
                    // not once per subscriber.
                    audioStreamManager.onStreamStatusChanged(it)
                }
                .replay(1)
                .refCount()
    }

    private val playerListener = object : ActionsPlayerListener {
        override fun onPlay() {
            mStreamStatusSubject.onNext(prepareStreamStatus(StreamStatus.State.PLAYING, streamMultiplexer))
        }

        override fun onPause() {
            mStreamStatusSubject.onNext(prepareStreamStatus(StreamStatus.State.PAUSED, streamMultiplexer))
        }

        override fun onStop() {
            mStreamStatusSubject.onNext(prepareStreamStatus(StreamStatus.State.STOPPED, streamMultiplexer))
        }

        // Order matters: the error message is posted and the stream model gets the exception
        // before onStop publishes STOPPED.
        override fun onException(ex: Exception) {
            messageBus.postMessage(ErrorMessage(resourceProvider.getString((R.string.error_player_description))))
            streamMultiplexer.currentStreamModel.error(ex)
            onStop()
        }

        override fun onBuffering() {
            mStreamStatusSubject.onNext(prepareStreamStatus(StreamStatus.State.BUFFERING, streamMultiplexer))
        }

        override fun onPreloading() {
            mStreamStatusSubject.onNext(prepareStreamStatus(StreamStatus.State.PRELOADING, streamMultiplexer))
        }
    }

    /**
     * Stream info is read when the callback fires, so the status names whatever stream the
     * multiplexer holds at that moment, with its origin, screen, referrer, trigger and queue
     * fields.
     */
    private fun prepareStreamStatus(state: StreamStatus.State, multiplexer: IStreamMultiplexer) =
            StreamStatus(multiplexer.streamInfo.streamIdentifier,
                    state,
                    multiplexer.streamInfo.origin,
                    multiplexer.streamInfo.screenIdentifier,
                    multiplexer.streamInfo.referrerParameters,
                    multiplexer.streamInfo.playbackTrigger,
                    multiplexer.streamInfo.playNext,
                    multiplexer.streamInfo.previousId)
}
