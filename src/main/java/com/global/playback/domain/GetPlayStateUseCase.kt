package com.global.playback.domain

import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import io.reactivex.rxjava3.core.Observable

/**
 * How the given item shows against the player: PLAYING or LOADING while it is the current stream,
 * IDLE otherwise.
 */
class GetPlayStateUseCase(private val streamObservable: IStreamObservable) {

    operator fun invoke(episode: PlayableEpisode): Observable<PlayState> =
        streamObservable.onStreamStatusChanged3()
            .map { status ->
                if (!episode.matches(status.streamIdentifier)) PlayState.IDLE
                else when (status.state) {
                    StreamStatus.State.PLAYING -> PlayState.PLAYING
                    StreamStatus.State.BUFFERING, StreamStatus.State.PRELOADING -> PlayState.LOADING
                    else -> PlayState.IDLE
                }
            }
            .distinctUntilChanged()
}
