package com.global.guacamole.utils.rx2

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Schedulers for timed operators (delays, intervals, retries), replaceable in tests.
 */
object CustomSchedulers {
    @JvmStatic
    var delayScheduler: Scheduler = Schedulers.computation()

    @JvmStatic
    fun delay(): Scheduler = delayScheduler
}
