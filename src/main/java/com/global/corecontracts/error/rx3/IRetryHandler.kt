package com.global.corecontracts.error.rx3

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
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
