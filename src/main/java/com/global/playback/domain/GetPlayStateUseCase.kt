package com.global.playback.domain

import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import io.reactivex.rxjava3.core.Observable

/**
 * How the given item shows against the player: PLAYING or LOADING while it is the current stream,
 * IDLE otherwise.
 */
class GetPlayStateUseCase(private val streamObservable: IStreamObservable) {

    operator fun invoke(episode: PlayableEpisode): Observable<PlayState> = invoke(episode::matches)

    /**
     * The same for the stream that [isItem] recognises (e.g. a station's live stream).
     */
    operator fun invoke(isItem: (StreamIdentifier<*>) -> Boolean): Observable<PlayState> =
        streamObservable.onStreamStatusChanged3()
            .map { status ->
                if (!isItem(status.streamIdentifier)) PlayState.IDLE
                else when (status.state) {
                    StreamStatus.State.PLAYING -> PlayState.PLAYING
                    StreamStatus.State.BUFFERING, StreamStatus.State.PRELOADING -> PlayState.LOADING
                    else -> PlayState.IDLE
                }
            }
            .distinctUntilChanged()
}
