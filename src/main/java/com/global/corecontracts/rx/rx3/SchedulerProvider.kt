/*
 * Main and background RxJava 3 schedulers, for choosing where streams run.
 */
package com.global.corecontracts.rx.rx3

import io.reactivex.rxjava3.core.Scheduler

interface SchedulerProvider {

    val main: Scheduler

    val background: Scheduler
}
