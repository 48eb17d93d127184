package com.global.core

/**
 * The kind of network the device is on right now.
 */
enum class ConnectivityStatus {
    WIFI,
    NON_WIFI,
    NO_CONNECTION
}
