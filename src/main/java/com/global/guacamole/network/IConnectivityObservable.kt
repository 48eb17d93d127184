package com.global.guacamole.network

import rx.Observable

/**
 * Network availability for RxJava 1 code: true while a network is available.
 */
interface IConnectivityObservable {
    val networkAvailabilityObservable: Observable<Boolean>
}
