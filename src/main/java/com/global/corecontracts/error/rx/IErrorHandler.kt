package com.global.corecontracts.error.rx

import rx.Observable
import rx.functions.Action1

interface IErrorHandler {
    /**
     * Wraps errors of a request as NetworkException, calls the callback of their kind on the main
     * thread and retries through the retry handler.
     */
    fun <T> handleErrors(onNetworkError: Action1<Throwable>, onDataError: Action1<Throwable>): Observable.Transformer<T, T>
}
