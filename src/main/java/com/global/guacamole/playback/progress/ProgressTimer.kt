package com.global.guacamole.playback.progress

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.utils.time.TimeProxy
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Ticks for progress bars, on the background scheduler.
 */
class ProgressTimer @Inject constructor(
    private val intervalProvider: IntervalProvider,
    private val schedulers: SchedulerProvider
) {
    /**
     * 0, 1, 2… one a second, the first right away.
     */
    fun emitIncremental(): Observable<Long> = intervalProvider.interval(schedulers.background)

    /**
     * The current time in milliseconds at each tick.
     */
    fun emitCurrentTime(): Observable<Long> = emitIncremental().map { TimeProxy.currentTimeMillis() }
}
