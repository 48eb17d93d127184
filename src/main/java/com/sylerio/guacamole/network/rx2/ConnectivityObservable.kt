package com.sylerio.guacamole.network.rx2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.global.guacamole.network.rx2.IConnectivityObservable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Network state from the ConnectivityManager. Each subscription emits the state of the default
 * network at once, then follows it through a network callback until it is disposed.
 */
class ConnectivityObservable @Inject constructor(private val context: Context) : IConnectivityObservable {

    override fun networkAvailabilityObservable(): Observable<Boolean> =
        defaultNetworkObservable { capabilities -> capabilities != null }

    override fun internetConnectivityWithStartObservable(): Observable<Boolean> =
        defaultNetworkObservable { capabilities ->
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

    /**
     * Like internetConnectivityWithStartObservable, but only the changes after subscribing (the
     * retry handlers wait on it).
     */
    override fun internetConnectivityObservable(): Observable<Boolean> =
        internetConnectivityWithStartObservable().skip(1)

    private fun defaultNetworkObservable(state: (NetworkCapabilities?) -> Boolean): Observable<Boolean> =
        Observable.create<Boolean> { emitter ->
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    emitter.onNext(state(capabilities))
                }

                override fun onLost(network: Network) {
                    emitter.onNext(state(null))
                }
            }
            emitter.onNext(state(manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }))
            manager.registerDefaultNetworkCallback(callback)
            emitter.setCancellable { manager.unregisterNetworkCallback(callback) }
        }.distinctUntilChanged()
}
