/*
 * Hands out RxJava 3 schedulers: main is the Android main thread, background is the io pool.
 */
package com.global.core.injection

import com.global.corecontracts.rx.rx3.SchedulerProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class Rx3SchedulerProvider : SchedulerProvider {
    override val main: Scheduler
        get() = AndroidSchedulers.mainThread()
    /**
     * Schedulers.io adds threads as needed, which suits blocking disk or network work.
     */
    override val background: Scheduler
        get() = Schedulers.io()
}
