package com.global.corecontracts.error.rx2

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * retryWhen handlers: each item of the stream a handler returns resubscribes the failed source.
 */
interface IRetryHandler {

    /**
     * Retries connectivity errors when the network is back and other errors after a growing delay.
     */
    fun handleWithConnectivityAndBackoff(): Function<Observable<out Throwable>, Observable<*>>

    fun handleConnectivity(): Function<Flowable<Throwable>, Publisher<Any>>
}
