/*
 * Wraps one rx2 ConnectivityObservable made from the given context and converts its availability
 * stream to RxJava 1 each time the property is read.
 */
package com.sylerio.guacamole.network

import android.content.Context
import com.global.guacamole.network.IConnectivityObservable
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import rx.Observable

/**
 * The RxJava 1 side of the rx2 connectivity observable, for the older code.
 */
class ConnectivityObservable(context: Context) : IConnectivityObservable {

    private val connectivityObservable = com.sylerio.guacamole.network.rx2.ConnectivityObservable(context)

    /**
     * With LATEST, a slow RxJava 1 subscriber gets only the newest true or false.
     */
    override val networkAvailabilityObservable: Observable<Boolean>
        get() = RxJavaInterop.toV1Observable(
            connectivityObservable.networkAvailabilityObservable(), BackpressureStrategy.LATEST
        )
}
