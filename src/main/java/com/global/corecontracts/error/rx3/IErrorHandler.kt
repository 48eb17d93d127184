/*
 * Error handling for RxJava 3 streams, given as transformers to apply with compose: one for an
 * Observable, one for a Single.
 */
package com.global.corecontracts.error.rx3

import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Consumer

interface IErrorHandler {
    fun <T : Any> handleErrorsObservable(
        networkErrorAction: Consumer<Throwable>? = null,
        dataErrorAction: Consumer<Throwable>? = null
    ): ObservableTransformer<T, T>

    /**
     * Takes the same callbacks as handleErrorsObservable, and either may be left out because both
     * default to null.
     */
    fun <T : Any> handleErrorsSingle(
        networkErrorAction: Consumer<Throwable>? = null,
        dataErrorAction: Consumer<Throwable>? = null
    ): SingleTransformer<T, T>
}
