/*
 * Acts as a retryWhen notification handler: it splits the incoming error stream into connectivity
 * failures and all other failures, and each item the returned stream emits signals one
 * resubscription. A connectivity failure waits until the network availability stream next reports
 * connected. Other failures are numbered and delayed linearly on the delay1 scheduler. Both paths
 * are merged, so either kind can trigger the next attempt.
 */
package com.global.error.rx

import com.global.corecontracts.error.rx.IRetryHandler
import com.global.error.ErrorMessageConstructor
import com.global.guacamole.network.IConnectivityObservable
import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.rx.CustomSchedulers
import com.global.logger.api.android_logger.Logger

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.min

import rx.Observable

/**
 * Retry handler rules:
 * * If error is connectivity issue, the handler emits when connectivity is restored.
 * * Other errors are repeated after 0.6, 1.2, 1.8... seconds, up to a maximum of 15 seconds between retries.
 */
@Singleton
class RetryHandler @Inject constructor(private val mConnectivityObservable: IConnectivityObservable) :
    IRetryHandler {

    private val messageConstructor: ErrorMessageConstructor

    init {
        this.messageConstructor = ErrorMessageConstructor()
    }

    /**
     * For the nth non-connectivity error the wait is min(15000, n × 600) ms, so the 25th error
     * reaches exactly 15000 ms and the 26th is held there instead of 15600.
     */
    override fun call(errors: Observable<out Throwable>): Observable<*> {
        // Catch connectivity errors.
        val connectivityErrors =
            errors.filter { error -> isConnectivity(error) }
                .doOnNext { error -> LOG.w("Not connected.", error) }

        // Connectivity has been restored.
        val connectivityRestored =
            connectivityErrors.flatMap { ignored ->
                mConnectivityObservable.networkAvailabilityObservable
                    .filter { isConnected -> isConnected }
                    .take(1)
            }

        // Catch other errors.
        val otherErrors =
            errors.filter { error -> !isConnectivity(error) }
                // Number each error
                .zipWith(Observable.range(1, Integer.MAX_VALUE),
                    { error, count -> ErrorAndCount(error, count) })
                .doOnNext { errorAndCount ->
                    LOG.w(messageConstructor.constructErrorMessage(errorAndCount), errorAndCount.error)
                }
                // Calculate amount of time to wait before retry. (600, 1200, 1800, ... ms)
                // Limit max time to 15 seconds.
                .map { errorAndCount -> min(MAXIMUM_RETRY_MS, errorAndCount.attemptCount * INITIAL_RETRY_MS) }
                .doOnNext { waitTimeMs -> LOG.w("Retrying in $waitTimeMs") }
                .flatMap { waitTimeMs ->
                    Observable.timer(
                        waitTimeMs.toLong(),
                        TimeUnit.MILLISECONDS,
                        CustomSchedulers.delay1()
                    )
                }

        // The value each branch emits is ignored; to retryWhen, every item from either branch only
        // means resubscribe.
        return Observable.merge(connectivityRestored, otherErrors)
    }

    /**
     * Attempt numbers come only from non-connectivity errors, start at 1 and are never reset
     * within one subscription.
     */
    data class ErrorAndCount(
        val error: Throwable,
        internal var attemptCount: Int
    )

    companion object {
        private val LOG = Logger.FACTORY.create(RetryHandler::class.java)

        private const val MAXIMUM_RETRY_MS = 15000
        private const val INITIAL_RETRY_MS = 600

        /**
         * Any other NetworkException kind, and every other Throwable, takes the timed backoff
         * path.
         */
        private fun isConnectivity(error: Throwable): Boolean {
            return error is NetworkException
                    && error.kind == NetworkException.Kind.CONNECTIVITY
        }
    }
}
