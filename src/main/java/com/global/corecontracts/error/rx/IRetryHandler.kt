package com.global.corecontracts.error.rx

import rx.Observable
import rx.functions.Func1

/**
 * A retryWhen handler: each item of the returned stream resubscribes the failed source.
 */
interface IRetryHandler : Func1<Observable<out Throwable>, Observable<*>>
