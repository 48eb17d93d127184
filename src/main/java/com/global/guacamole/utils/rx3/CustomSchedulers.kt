package com.global.guacamole.utils.rx3

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Schedulers for timed operators (delays, intervals, retries), replaceable in tests.
 */
object CustomSchedulers {
    @JvmStatic
    var delayScheduler: Scheduler = Schedulers.computation()

    @JvmStatic
    fun delay(): Scheduler = delayScheduler
}
