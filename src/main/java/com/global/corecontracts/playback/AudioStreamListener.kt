package com.global.corecontracts.playback

import com.global.guacamole.playback.streams.StreamStatus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Told of every status of the audio stream while started.
 */
interface AudioStreamListener {

    fun start()

    fun stop()

    fun onStreamStatusChanged(status: StreamStatus)

    /**
     * Passes each status to streamStatusSubject; what a subclass subscribes in start() goes into
     * disposables, which stop() clears.
     */
    abstract class Impl : AudioStreamListener {

        protected val streamStatusSubject: Subject<StreamStatus> = PublishSubject.create<StreamStatus>()

        protected val disposables = CompositeDisposable()

        override fun start() {}

        override fun stop() {
            disposables.clear()
        }

        override fun onStreamStatusChanged(status: StreamStatus) {
            streamStatusSubject.onNext(status)
        }
    }
}
