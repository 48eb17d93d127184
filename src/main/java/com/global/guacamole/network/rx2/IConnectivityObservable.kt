package com.global.guacamole.network.rx2

import io.reactivex.Observable

/**
 * Network availability for RxJava 2 code.
 */
interface IConnectivityObservable {
    /**
     * True while a network is available; emits on each change.
     */
    fun networkAvailabilityObservable(): Observable<Boolean>

    /**
     * Whether the internet can be reached, starting with the current state.
     */
    fun internetConnectivityWithStartObservable(): Observable<Boolean>

    /**
     * Whether the internet can be reached, only the changes after subscribing.
     */
    fun internetConnectivityObservable(): Observable<Boolean>
}
