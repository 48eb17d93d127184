package com.global.error.rx3

import com.global.corecontracts.error.rx3.IErrorHandler
import com.global.corecontracts.error.rx3.IRetryHandler
import com.global.guacamole.types.NetworkException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Consumer

/**
 * RxJava 3 form of the rx2 ErrorHandler: errors are wrapped in NetworkException, the callback of
 * their kind runs on the main thread on every failed attempt, then the retry handler resubscribes.
 */
class ErrorHandler(private val retryHandler: IRetryHandler) : IErrorHandler {

    override fun <T : Any> handleErrorsObservable(
        networkErrorAction: Consumer<Throwable>?,
        dataErrorAction: Consumer<Throwable>?
    ): ObservableTransformer<T, T> {
        return ObservableTransformer {
            it.onErrorResumeNext { t: Throwable -> Observable.error<T>(NetworkException(t)) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(handleError(networkErrorAction, dataErrorAction))
                .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
        }
    }

    override fun <T : Any> handleErrorsSingle(
        networkErrorAction: Consumer<Throwable>?,
        dataErrorAction: Consumer<Throwable>?
    ): SingleTransformer<T, T> {
        return SingleTransformer {
            it.onErrorResumeNext { t: Throwable -> Single.error<T>(NetworkException(t)) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(handleError(networkErrorAction, dataErrorAction))
                .retryWhen(retryHandler.handleConnectivity())
        }
    }

    // Routes a NetworkException to the callback of its kind; a null callback drops that kind.
    private fun handleError(onNetworkError: Consumer<Throwable>?, onDataError: Consumer<Throwable>?) =
        Consumer<Throwable> { e ->
            if (e is NetworkException) {
                when (e.kind) {
                    NetworkException.Kind.DATA -> onDataError?.accept(e)
                    NetworkException.Kind.CONNECTIVITY -> onNetworkError?.accept(e)
                    else -> {}
                }
            }
        }
}
