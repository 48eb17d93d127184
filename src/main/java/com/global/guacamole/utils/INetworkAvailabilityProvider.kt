package com.global.guacamole.utils

/**
 * Answers, at the time of each call, whether a network connection is available.
 */
fun interface INetworkAvailabilityProvider {
    fun isNetworkAvailable(): Boolean
}
