/*
 * Koin module that registers the error-handling singletons, each bound to its contract interface
 * and built from a dependency resolved by get(). RxJava 3 and RxJava 2 retry handlers are
 * registered side by side under separate contract packages.
 */
package com.global.error

import com.global.corecontracts.error.rx3.IErrorHandler
import com.global.corecontracts.error.rx3.IErrorLimitReachedModel
import com.global.corecontracts.error.rx3.IRetryHandler
import com.global.corecontracts.error.rx3.MviErrorHandler
import com.global.error.rx3.ErrorHandler
import com.global.error.rx3.LimitedRetryHandlerModel
import com.global.error.rx3.MviErrorHandlerImpl
import com.global.error.rx3.RetryHandler
import org.koin.dsl.module

val errorModule = module {
    single<IRetryHandler> { RetryHandler(get()) }

    // The websocket's SocketFactory retries its RxJava 2 URL lookup through this one.
    single<com.global.corecontracts.error.rx2.IRetryHandler> { com.global.error.rx2.RetryHandler(get()) }

    // Each binding here is a single, so every injection point shares one instance.
    single<IErrorHandler> { ErrorHandler(get()) }

    single<MviErrorHandler> { MviErrorHandlerImpl(get()) }

    single<IErrorLimitReachedModel> { LimitedRetryHandlerModel(get()) }
}
