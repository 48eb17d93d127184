package com.sylerio.guacamole.network.rx3

import com.global.guacamole.network.rx3.IConnectivityObservable
import com.global.guacamole.utils.rx3.toRx3Observable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The RxJava 3 side of the rx2 connectivity observable.
 */
class ConnectivityObservable @Inject constructor(
    private val connectivityObservable: com.global.guacamole.network.rx2.IConnectivityObservable
) : IConnectivityObservable {

    override fun networkAvailabilityObservable(): Observable<Boolean> =
        connectivityObservable.networkAvailabilityObservable().toRx3Observable()

    override fun internetConnectivityObservable(): Observable<Boolean> =
        connectivityObservable.internetConnectivityWithStartObservable().toRx3Observable().skip(1)

    /**
     * The current state goes out at once; a later change only once it has held for SETTLE_MS.
     */
    override fun delayedInternetConnectivityObservable(): Observable<Boolean> =
        connectivityObservable.internetConnectivityWithStartObservable().toRx3Observable()
            .publish { shared ->
                shared.take(1).mergeWith(shared.skip(1).debounce(SETTLE_MS, TimeUnit.MILLISECONDS))
            }
            .distinctUntilChanged()

    private companion object {
        const val SETTLE_MS = 1000L
    }
}
