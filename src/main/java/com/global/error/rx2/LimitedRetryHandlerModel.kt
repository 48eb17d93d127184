/*
 * Decorates another IRetryHandler. The connectivity-only policy is delegated unchanged. The
 * connectivity-and-backoff policy is replaced by a counter that re-emits each error at once as a
 * retry trigger and signals a shared subject when the MAX_RETRIES-th error arrives. Callers
 * observe that signal through getErrorsLimitReachedObservable.
 */
package com.global.error.rx2

import com.global.corecontracts.error.rx2.IErrorLimitReachedModel
import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.guacamole.Constants
import com.global.logger.api.android_logger.Logger
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import org.reactivestreams.Publisher

class LimitedRetryHandlerModel(private val mRetryHandler: IRetryHandler) : IRetryHandler, IErrorLimitReachedModel {
    override fun getErrorsLimitReachedObservable(): Observable<Any> {
        return mErrorLimitReachedSubject
    }

    /**
     * A PublishSubject keeps no history, so observers that subscribe after the signal miss it. One
     * subject is shared by every stream that uses this instance.
     */
    internal val mErrorLimitReachedSubject = PublishSubject.create<Any>()

    override fun handleWithConnectivityAndBackoff()
    : io.reactivex.functions.Function<Observable<out Throwable>,
               	 	   Observable<*>> {

        // retryWhen calls this once per subscription, so each stream gets its own range(1, 7) and
        // its own count. Every error that zip passes on triggers a resubscription. The seventh
        // error still triggers one, and after it range has no numbers left for zip to pair.
        return io.reactivex.functions.Function<Observable<out Throwable>, Observable<*>> {
                notificationsObservable : Observable<out Throwable> ->

            // Pair each error with its attempt number; signal once the limit is hit
            notificationsObservable.zipWith(
                    Observable.range(1, MAX_RETRIES), BiFunction<Throwable, Int, Throwable> { t: Throwable,

                                                                              bckOff : Int ->
                if (bckOff >= MAX_RETRIES) {
                    mErrorLimitReachedSubject.onNext(Constants.NEXT)
                }
                t
            }
            )

        }
    }

    override fun handleConnectivity(): io.reactivex.functions.Function<Flowable<Throwable>, Publisher<Any>> {
        return mRetryHandler.handleConnectivity()
    }

    companion object {
        private val LOG = Logger.FACTORY.create(LimitedRetryHandlerModel::class.java)
        const val MAX_RETRIES = 7
    }

}
