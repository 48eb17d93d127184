package com.global.core.device.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Reads the device's Wi-Fi state, the companion of BatteryInfoProvider.
 */
class WifiInfoProvider(private val context: Context) {

    /**
     * True while the active network is Wi-Fi. Each read queries the system again.
     */
    val isOnWifi: Boolean
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
}
