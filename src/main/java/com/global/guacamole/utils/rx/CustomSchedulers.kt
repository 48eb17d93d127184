package com.global.guacamole.utils.rx

import rx.Scheduler
import rx.schedulers.Schedulers

/**
 * Schedulers for timed operators (delays, retries) of RxJava 1 code, replaceable in tests.
 */
object CustomSchedulers {
    @JvmStatic
    var delayScheduler: Scheduler = Schedulers.computation()

    @JvmStatic
    fun delay1(): Scheduler = delayScheduler
}
