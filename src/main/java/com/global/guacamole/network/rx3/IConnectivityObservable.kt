package com.global.guacamole.network.rx3

import io.reactivex.rxjava3.core.Observable

/**
 * Network availability for RxJava 3 code.
 */
interface IConnectivityObservable {
    /**
     * True while a network is available; emits on each change.
     */
    fun networkAvailabilityObservable(): Observable<Boolean>

    /**
     * Whether the internet can be reached, only the changes after subscribing.
     */
    fun internetConnectivityObservable(): Observable<Boolean>

    /**
     * Whether the internet can be reached, starting with the current state; a change is passed on
     * only once it has lasted a moment, so short drops do not flicker through.
     */
    fun delayedInternetConnectivityObservable(): Observable<Boolean>
}
