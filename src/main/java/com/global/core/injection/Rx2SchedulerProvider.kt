/*
 * Supplies RxJava 2 schedulers: the Android main thread and the shared IO pool, fetched anew on
 * each property read.
 */
package com.global.core.injection

import com.global.corecontracts.rx.rx2.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class Rx2SchedulerProvider : SchedulerProvider {
    override val main: Scheduler
        get() = AndroidSchedulers.mainThread()
    override val background: Scheduler
        get() = Schedulers.io()
}
