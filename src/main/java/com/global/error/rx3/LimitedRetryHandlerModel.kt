/*
 * Counts observable retries itself and never consults retryHandler for them. The one subject is
 * shared by every stream built from this instance, so subscribers to
 * getErrorsLimitReachedObservable hear the cap of any of them.
 */
package com.global.error.rx3

import com.global.corecontracts.error.rx3.IErrorLimitReachedModel
import com.global.corecontracts.error.rx3.IRetryHandler
import com.global.guacamole.Constants
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.PublishSubject
import org.reactivestreams.Publisher

/**
 * Caps observable retries at MAX_RETRIES and reports reaching the cap; Single retries are passed
 * on to retryHandler unchanged.
 */
class LimitedRetryHandlerModel(private val retryHandler: IRetryHandler) : IRetryHandler, IErrorLimitReachedModel {

    /**
     * A PublishSubject replays nothing: only subscribers present when the cap is hit get the
     * signal.
     */
    private val errorLimitReachedSubject = PublishSubject.create<Any>()

    override fun getErrorsLimitReachedObservable(): Observable<Any> = errorLimitReachedSubject

    /**
     * Each application of the function builds a fresh range, so the cap of 7 counts errors of one
     * retryWhen subscription, not of the whole model.
     */
    override fun handleWithConnectivityAndBackoff(): Function<Observable<out Throwable>, Observable<*>> =
        Function { notifications: Observable<out Throwable> ->
            // The zip completes after MAX_RETRIES errors, which ends the retried stream.
            notifications.zipWith(
                Observable.range(1, MAX_RETRIES),
                BiFunction<Throwable, Int, Throwable> { t, attempt ->
                    if (attempt >= MAX_RETRIES) {
                        // Attempts run from 1 to 7, so this fires only on the seventh error,
                        // before that error is passed on.
                        errorLimitReachedSubject.onNext(Constants.NEXT)
                    }
                    t
                }
            )
        }

    override fun handleConnectivity(): Function<Flowable<Throwable>, Publisher<Any>> =
        retryHandler.handleConnectivity()

    companion object {
        const val MAX_RETRIES = 7
    }
}
