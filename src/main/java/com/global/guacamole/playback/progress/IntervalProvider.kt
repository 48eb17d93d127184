package com.global.guacamole.playback.progress

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The ticks that drive progress updates: one right away, then one a second.
 */
class IntervalProvider @Inject constructor() {
    fun interval(scheduler: Scheduler): Observable<Long> =
        Observable.interval(0L, TICK_SECONDS, TimeUnit.SECONDS, scheduler)

    private companion object {
        const val TICK_SECONDS = 1L
    }
}
