/*
 * Wraps Rx streams so that every upstream error becomes a NetworkException, is reported on the
 * Android main thread to an optional data or connectivity callback, and then goes to the injected
 * IRetryHandler for resubscription. The Observable and Single transformers share one dispatch path
 * through handleError and dispatchError. They differ in retry policy: the Observable transformer
 * uses connectivity plus backoff, while the Single transformer uses connectivity only. Because
 * doOnError sits before retryWhen, the callbacks fire on every failed attempt, not only the last
 * one.
 */
package com.global.error.rx2

import com.global.corecontracts.error.rx2.IErrorHandler
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.guacamole.injection.scopes.ForegroundScope
import com.global.guacamole.types.NetworkException
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject

@ForegroundScope
class ErrorHandler @Inject constructor(private val retryHandler : IRetryHandler) : IErrorHandler{


    override fun <T> handleErrorsObservable(onNetworkError: Consumer<Throwable>?, onDataError: Consumer<Throwable>?): ObservableTransformer<T, T> {
        return ObservableTransformer {

            // The three-function flatMap passes items through unchanged, replaces any error with a
            // NetworkException wrapping it, and turns completion into an empty stream so the
            // result still completes normally.
            it.flatMap({ t -> Observable.just(t) },
                {
                    t -> Observable.error<T>(NetworkException(t))
                },
                {
                Observable.empty<T>()
            }).observeOn(AndroidSchedulers.mainThread())
                //onError callbacks are executed on Main Thread
                .doOnError(handleError(onNetworkError,onDataError))
                .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
        }
    }

    override fun <T> handleErrorsSingle(onNetworkError: Consumer<Throwable>?, onDataError: Consumer<Throwable>?): SingleTransformer<T, T> {
        return SingleTransformer {
            // This wraps errors the same way as the Observable path. A retry resubscribes the
            // whole upstream, so each new failure is wrapped again.
            it.onErrorResumeNext { t: Throwable -> Single.error<T>(NetworkException(t)) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(handleError(onNetworkError, onDataError))
                    .retryWhen(retryHandler.handleConnectivity())
        }

    }

    private fun handleError(onNetworkError: Consumer<Throwable>?,onDataError: Consumer<Throwable>?): Consumer<Throwable> {
        // dispatchError takes the data callback first, so the two callbacks are passed in swapped
        // order here to match.
        return Consumer{ e -> dispatchError(onDataError, onNetworkError, e)
        }
    }

    // Routes a NetworkException to the callback matching its kind; other errors are ignored
    private fun dispatchError(onDataError: Consumer<Throwable>?, onNetworkError: Consumer<Throwable>?, e: Throwable) {
        if (e is NetworkException) {
            when (e.kind) {
                NetworkException.Kind.DATA -> {
                    if (onDataError != null) {
                        onDataError.accept(e)
                    }
                }
                NetworkException.Kind.CONNECTIVITY -> {
                    if (onNetworkError != null) {
                        onNetworkError.accept(e)
                    }
                }
                else -> { }
            }
        }
    }
}
