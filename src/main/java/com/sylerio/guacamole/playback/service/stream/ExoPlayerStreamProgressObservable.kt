/*
 * Turns stream status changes into playback progress samples: while the status is PLAYING, each
 * progress timer tick reads the player position and the stream duration, and any other state emits
 * nothing. switchMap drops the previous timer whenever a new status arrives. One shared chain
 * serves all subscribers and replays its latest sample.
 */
package com.sylerio.guacamole.playback.service.stream

import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.IStreamProgressObservable.StreamProgressData
import com.global.guacamole.playback.progress.ProgressTimer
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.guacamole.utils.rx3.toRx3Observable
import com.jakewharton.rx.replayingShare
import com.sylerio.audioservice.stream.GetStreamDurationUseCase

import io.reactivex.Observable

class ExoPlayerStreamProgressObservable(
    streamStatusObservable: IStreamObservable,
    private val audioPlayerConnection: AudioPlayerConnection,
    private val progressTimer: ProgressTimer,
    private val getStreamDurationUseCase: GetStreamDurationUseCase,
) : IStreamProgressObservable {

    /**
     * replayingShare subscribes upstream once, on the first subscriber, and hands the last sample
     * to late subscribers.
     */
    private val observable: Observable<StreamProgressData> = streamStatusObservable.onStreamStatusChanged()
        .toRx2Observable()
        .switchMap { streamStatus ->
            when (streamStatus.state) {
                // Only samples with a duration above MINIMUM_DURATION_MS pass: 1000 is dropped,
                // 1001 kept.
                StreamStatus.State.PLAYING -> progressTimer.emitIncremental()
                    .toRx2Observable()
                    .map {
                        val currentProgressMillis = audioPlayerConnection.currentPositionMs
                        // The duration is looked up on every tick, so a changed value shows up in
                        // the next sample.
                        val duration = getStreamDurationUseCase(streamStatus.streamIdentifier)
                        StreamProgressData(
                            duration = duration,
                            currentProgressMillis = currentProgressMillis.toInt(),
                        )
                    }
                    .filter { it.duration > MINIMUM_DURATION_MS }
                else -> Observable.empty()
            }
        }.replayingShare()

    /**
     * Bridges the RxJava 2 chain to RxJava 3 for callers.
     */
    override fun getStreamProgressObservable(): io.reactivex.rxjava3.core.Observable<StreamProgressData> {
        return observable.toRx3Observable()
    }

    companion object {
        // progress updates whose duration is not above this are dropped
        private const val MINIMUM_DURATION_MS = 1000L
    }
}
