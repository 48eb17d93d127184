package com.global.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.global.guacamole.storage.Preferences

import javax.inject.Inject

/**
 * Reads the current network state from the system ConnectivityManager each time it is asked. The
 * app's Preferences come along from the Dagger graph (MainComponent builds it with both).
 */
open class ConnectivityManagerWrapper @Inject constructor(
    private val context: Context,
    @Suppress("unused") private val preferences: Preferences
) {

    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * WIFI (or ethernet) on an unmetered link, NON_WIFI on any other connected network, and
     * NO_CONNECTION when there is no usable network.
     */
    open val status: ConnectivityStatus
        get() {
            val manager = connectivityManager ?: return ConnectivityStatus.NO_CONNECTION
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                ?: return ConnectivityStatus.NO_CONNECTION
            if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return ConnectivityStatus.NO_CONNECTION
            }
            return if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                ConnectivityStatus.WIFI
            } else {
                ConnectivityStatus.NON_WIFI
            }
        }

    open val isConnected: Boolean
        get() = status != ConnectivityStatus.NO_CONNECTION
}
