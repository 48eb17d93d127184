/*
 * Both retry functions classify each failure with isConnectivity. Connectivity failures wait for
 * the network; every other failure waits on a timer that grows by INITIAL_RETRY_MS per failure,
 * capped at MAXIMUM_RETRY_MS. handleWithConnectivityAndBackoff serves Observable streams and logs
 * each step, while handleConnectivity serves Flowable-based retries without logging. Connectivity
 * failures never advance the backoff counter.
 */
package com.global.error.rx3

import com.global.corecontracts.error.rx3.IRetryHandler
import com.global.error.ErrorMessageConstructor
import com.global.guacamole.network.rx3.IConnectivityObservable
import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.rx3.CustomSchedulers
import com.global.logger.api.android_logger.Logger
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton
import org.reactivestreams.Publisher

/**
 * RxJava 3 form of the rx2 RetryHandler: connectivity errors retry when the network is back,
 * other errors after 5, 10, 15… seconds, at most a minute apart.
 */
@Singleton
class RetryHandler @Inject constructor(private val connectivityObservable: IConnectivityObservable) :
    IRetryHandler {
    private val messageConstructor = ErrorMessageConstructor()

    override fun handleWithConnectivityAndBackoff(): Function<Observable<out Throwable>, Observable<*>> {
        // The counter is made once per call of this method, outside the Function, so every stream
        // using the returned function shares it, and nothing resets it after a success.
        val count = AtomicInteger(-1)

        return Function { observable ->
            val connectivityException = observable
                .filter { throwable -> isConnectivity(throwable) }
                .doOnNext { throwable -> LOG.w("Not connected.", throwable) }
                .flatMap {
                    connectivityObservable
                        .networkAvailabilityObservable()
                        .filter { connected -> connected }
                        .take(1)
                }

            // Each error reaches both filters and exactly one passes it. Traced: the counter goes
            // from -1 to 0 on the first failure, giving a 0 ms wait, then 5000 ms, 10000 ms and so
            // on, reaching 60000 ms on the thirteenth failure and staying there; the logged
            // attempt is the value before the increment.
            val anyOtherException = observable
                .filter { throwable -> !isConnectivity(throwable) }
                .doOnNext { throwable ->
                    LOG.w(messageConstructor.constructErrorMessage(throwable, count.get()), throwable)
                }
                .map { count.incrementAndGet() }
                .map { Math.min(MAXIMUM_RETRY_MS, it * INITIAL_RETRY_MS) }
                .doOnNext { millis -> LOG.w("Retrying in $millis") }
                .flatMap { Observable.timer(it.toLong(), TimeUnit.MILLISECONDS, CustomSchedulers.delay()) }

            Observable.merge<Any>(connectivityException, anyOtherException)
        }
    }

    override fun handleConnectivity(): Function<Flowable<Throwable>, Publisher<Any>> {
        // Here the counter lives inside the Function, so each retried stream starts its own
        // backoff at 0 ms.
        return Function { observable: Flowable<Throwable> ->
            val count = AtomicInteger(-1)
            observable.flatMap { error: Throwable ->
                if (isConnectivity(error)) {
                    // Each item this emits triggers a retry; LATEST keeps only the newest item if
                    // the retry side falls behind.
                    connectivityObservable
                        .internetConnectivityObservable()
                        .toFlowable(BackpressureStrategy.LATEST)
                } else {
                    Flowable.timer(
                        Math.min(MAXIMUM_RETRY_MS, count.incrementAndGet() * INITIAL_RETRY_MS).toLong(),
                        TimeUnit.MILLISECONDS
                    )
                }
            }
        }
    }

    internal fun isConnectivity(throwable: Throwable): Boolean {
        val exception = throwable as? NetworkException ?: NetworkException(throwable)
        return exception.kind == NetworkException.Kind.CONNECTIVITY
    }

    companion object {
        private const val INITIAL_RETRY_MS = 5000
        private const val MAXIMUM_RETRY_MS = 60000

        private val LOG = Logger.FACTORY.create(RetryHandler::class.java)
    }
}
