/*
 * Supplies the RxJava 2 schedulers for main-thread and background work.
 */
package com.global.corecontracts.rx.rx2

import io.reactivex.Scheduler

interface SchedulerProvider {

    val main: Scheduler

    val background: Scheduler
}
