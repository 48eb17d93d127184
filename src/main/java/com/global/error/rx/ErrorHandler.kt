package com.global.error.rx

import com.global.corecontracts.error.rx.IErrorHandler
import com.global.corecontracts.error.rx.IRetryHandler
import com.global.guacamole.types.NetworkException

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class ErrorHandler @Inject constructor(private val mRetryHandler: IRetryHandler) : IErrorHandler {

    /**
     * Handles errors caused by a single request.
     *
     * @param onNetworkError    Fired when there was trouble connecting to internet.
     * @param onDataError       Fired when data from server was NOT as expected and could not be
     * parsed.
     * @param T                 Type of data emitted by the Observable.
     * @return Transformer which handles errors.
     */
    override fun <T> handleErrors(
        onNetworkError: Action1<Throwable>,
        onDataError: Action1<Throwable>
    ): Observable.Transformer<T, T> {
        // Every upstream error is wrapped in NetworkException before doOnError sees it. observeOn
        // comes first so both callbacks run on the main thread. retryWhen comes last, so the
        // callbacks fire on every failure before the retry handler decides when to resubscribe.
        return Observable.Transformer { observable ->
            observable
                .flatMap(
                    { Observable.just(it) },
                    { Observable.error(NetworkException(it)) },
                    { Observable.empty() })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(handleError(onNetworkError, onDataError))
                .retryWhen(mRetryHandler)
        }
    }


    /**
     * Handles errors produced by request.
     *
     * @param onNetworkError Fired when there was trouble connecting to internet.
     * @param onDataError Fired when data from server was NOT as expected and could not be parsed.
     * @return Action which takes error thrown and does some specific thing.
     */
    private fun handleError(
        onNetworkError: Action1<Throwable>,
        onDataError: Action1<Throwable>
    ): Action1<Throwable> {
        // Errors that are not NetworkException pass through without any callback. Kinds other than
        // CONNECTIVITY and DATA are rethrown from inside doOnError.
        return Action1 { error ->
            if (error is NetworkException) {
                when (error.kind) {
                    NetworkException.Kind.CONNECTIVITY -> onNetworkError.call(error)
                    NetworkException.Kind.DATA -> onDataError.call(error)
                    else -> throw error
                }
            }
        }
    }
}
