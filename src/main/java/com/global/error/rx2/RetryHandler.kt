/*
 * Builds retry-trigger functions for RxJava streams: each takes a stream of errors and returns a
 * stream whose emissions signal when to try again. Errors that isConnectivity classifies as
 * connectivity failures wait on the connectivity source. All other errors wait on a timer whose
 * delay grows linearly with an error count and is capped at MAXIMUM_RETRY_MS. The two functions
 * differ in where that count lives and in how connectivity is awaited.
 */
package com.global.error.rx2

import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.error.ErrorMessageConstructor
import com.global.guacamole.network.rx2.IConnectivityObservable
import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.rx2.CustomSchedulers
import com.global.logger.api.android_logger.Logger
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton
import org.reactivestreams.Publisher

@Singleton
class RetryHandler @Inject constructor(private val connectivityObservable: IConnectivityObservable) :
    IRetryHandler {
    private val messageConstructor = ErrorMessageConstructor()

    companion object {
        private val INITIAL_RETRY_MS = 5000  // 5 seconds
        private val MAXIMUM_RETRY_MS = 60000 // 1 minute

        private val LOG = Logger.FACTORY.create(RetryHandler::class.java)
    }

    override fun handleWithConnectivityAndBackoff(): Function<Observable<out Throwable>, Observable<*>> {
        // This count is created once per call, outside the Function, so every stream the returned
        // Function is applied to shares it, and it is never reset. Starting at -1 makes the first
        // non-connectivity error retry after 0 ms.
        val count = AtomicInteger(-1)

        return Function { observable ->

            val connectivityException = observable
                .filter { throwable -> isConnectivity(throwable) }
                .doOnNext { throwable -> LOG.w("Not connected.", throwable) }
                .flatMap {
                    // The first true emission from the availability stream triggers a retry; false ones
                    // are dropped.
                    connectivityObservable
                        .networkAvailabilityObservable()
                        .filter { connected -> connected }
                        .take(1)
                }

            // The message is built from the count before it is incremented. Successive errors give
            // counts 0, 1, 2 and delays of 0, 5000 and 10000 ms. From count 12 onward, the delay
            // stays at 60000 ms.
            val anyOtherException = observable
                .filter { throwable -> !isConnectivity(throwable) }
                .doOnNext { throwable ->
                    LOG.w(
                        messageConstructor.constructErrorMessage(throwable, count.get()),
                        throwable
                    )
                }
                .map { count.incrementAndGet() }
                .map { Math.min(MAXIMUM_RETRY_MS, it * INITIAL_RETRY_MS) }
                .doOnNext { millis -> LOG.w("Retrying in $millis") }
                .flatMap { Observable.timer(it.toLong(), TimeUnit.MILLISECONDS, CustomSchedulers.delay()) }

            Observable.merge<Any>(connectivityException, anyOtherException)
        }
    }

    override fun handleConnectivity(): Function<Flowable<Throwable>, Publisher<Any>> {
        return Function { observable: Flowable<Throwable> ->
            val count = AtomicInteger(-1)
            observable.flatMap { error: Throwable ->
                if (isConnectivity(error)) {
                    // There is no filter or take here, so every value the internet connectivity
                    // stream emits, true or false, is passed on as a trigger.
                    connectivityObservable
                        .internetConnectivityObservable()
                        .toFlowable(BackpressureStrategy.LATEST)
                } else {
                    Flowable.timer(
                        Math.min(
                            MAXIMUM_RETRY_MS,
                            count.incrementAndGet() * INITIAL_RETRY_MS
                        ).toLong(), TimeUnit.MILLISECONDS
                    )
                }
            }
        }
    }

    internal fun isConnectivity(throwable: Throwable): Boolean {
        // Any other throwable is wrapped in a new NetworkException, so its classification depends
        // on how that constructor sets kind.
        val exception = if (throwable is NetworkException)
            throwable as NetworkException
        else
            NetworkException(throwable)
        return exception.kind == NetworkException.Kind.CONNECTIVITY
    }
}
