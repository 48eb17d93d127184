package com.global.car.api.common

import com.global.core.analytics.data.Subplatform

/**
 * Where playback was last asked for from (the app or a car), for analytics.
 */
interface CarConnectionState {
    val state: Subplatform

    fun onCarConnectionStateChanged(subplatform: Subplatform)
}
