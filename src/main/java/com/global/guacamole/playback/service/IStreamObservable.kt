package com.global.guacamole.playback.service

import com.global.guacamole.playback.streams.StreamStatus
import io.reactivex.rxjava3.core.Observable

/**
 * The status of what is playing. The Observable is hot and hands the latest status to each new
 * subscriber.
 */
interface IStreamObservable {
    fun onStreamStatusChanged(): Observable<StreamStatus>

    /**
     * The same statuses as [onStreamStatusChanged], for the callers that name the RxJava 3 form.
     */
    fun onStreamStatusChanged3(): Observable<StreamStatus> = onStreamStatusChanged()

    /**
     * Whether a stream plays, on each change.
     */
    fun isPlaying(): Observable<Boolean> =
        onStreamStatusChanged().map { it.state == StreamStatus.State.PLAYING }.distinctUntilChanged()
}
