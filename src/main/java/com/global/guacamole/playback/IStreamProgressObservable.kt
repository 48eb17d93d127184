package com.global.guacamole.playback

import io.reactivex.rxjava3.core.Observable

/**
 * The progress of what is playing, as it advances.
 */
interface IStreamProgressObservable {
    fun getStreamProgressObservable(): Observable<StreamProgressData>

    /**
     * Times in milliseconds. For a live show the progress is counted from [startTime], the show's
     * start; [restartOffset] is where a live restart would begin, or -1 when the show cannot be
     * restarted.
     */
    data class StreamProgressData(
        val duration: Int,
        val currentProgressMillis: Int,
        val restartOffset: Int = -1,
        val startTime: Long = 0L
    )
}
