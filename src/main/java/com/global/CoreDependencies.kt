package com.global

import com.global.core.injection.Rx2SchedulerProvider
import com.global.core.injection.Rx3SchedulerProvider
import org.koin.dsl.module

/**
 * The core definitions every area reads: the schedulers of RxJava 3 and of RxJava 2 (the background
 * work on the IO pool, the results on the main thread).
 */
val coreDependencies = module {
    single<com.global.corecontracts.rx.rx3.SchedulerProvider> { Rx3SchedulerProvider() }
    single<com.global.corecontracts.rx.rx2.SchedulerProvider> { Rx2SchedulerProvider() }
}
