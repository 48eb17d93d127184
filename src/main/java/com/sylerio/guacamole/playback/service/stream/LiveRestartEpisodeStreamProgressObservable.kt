/*
 * Builds one progress stream per restarted show. While the stream status is PLAYING for that exact
 * identifier, each timer tick produces a progress sample; any other status ends the samples.
 * replay(1) with refCount shares one upstream among subscribers and hands the last sample to a
 * late subscriber, and the upstream is dropped when the last subscriber leaves.
 */
package com.sylerio.guacamole.playback.service.stream

import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.IStreamProgressObservable.StreamProgressData
import com.global.guacamole.playback.progress.ProgressTimer
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.sylerio.audioservice.stream.GetStreamDurationUseCase
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Progress through a restarted live show: the player's position in the show's stream, against the
 * stream's duration (the show's slot until the player reports one).
 */
class LiveRestartEpisodeStreamProgressObservable @Inject constructor(
    private val streamStatusObservable: IStreamObservable,
    private val audioPlayerConnection: AudioPlayerConnection,
    private val progressTimer: ProgressTimer,
    private val getStreamDurationUseCase: GetStreamDurationUseCase,
) {

    /**
     * Each call builds a new object with its own shared chain, so a caller that wants one shared
     * stream must keep the returned object.
     */
    fun progressObservable(streamIdentifier: LiveRestartStreamIdentifier): IStreamProgressObservable =
        object : IStreamProgressObservable {
            private val observable: Observable<StreamProgressData> = streamStatusObservable.onStreamStatusChanged()
                .switchMap { status ->
                    if (status.state == StreamStatus.State.PLAYING && status.streamIdentifier == streamIdentifier) {
                        progressTimer.emitIncremental().map { progress() }
                    } else {
                        Observable.empty()
                    }
                }
                .replay(1)
                .refCount()

            private fun progress(): StreamProgressData {
                val show = streamIdentifier.restartedShow
                val reported = getStreamDurationUseCase(streamIdentifier)
                // Example: a reported duration of 0 with a show running from 10:00 to 12:00 falls
                // back to 7,200,000 ms. The Int conversion holds spans of up to about 24.8 days.
                val duration = if (reported > 0) reported else (show.finish.time - show.start.time).toInt()
                return StreamProgressData(
                    duration = duration,
                    currentProgressMillis = audioPlayerConnection.currentPositionMs.toInt(),
                    startTime = show.start.time,
                )
            }

            override fun getStreamProgressObservable(): Observable<StreamProgressData> = observable
        }
}
