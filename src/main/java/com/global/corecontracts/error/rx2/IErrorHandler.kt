/*
 * Declares RxJava 2 transformers that add error handling to an Observable or Single, each taking
 * optional network-error and data-error callbacks that default to null.
 */
package com.global.corecontracts.error.rx2

import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.functions.Consumer

interface IErrorHandler {
    fun <T> handleErrorsObservable(
        onNetworkError: Consumer<Throwable>? = null,
        onDataError: Consumer<Throwable>? = null
    ): ObservableTransformer<T, T>

    fun <T> handleErrorsSingle(
        onNetworkError: Consumer<Throwable>? = null,
        onDataError: Consumer<Throwable>? = null
    ): SingleTransformer<T, T>
}
