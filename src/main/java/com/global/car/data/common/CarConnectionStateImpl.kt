package com.global.car.data.common

import com.global.car.api.common.CarConnectionState
import com.global.core.analytics.data.Subplatform

/**
 * The subplatform of the last live play request; the app's until a car asks.
 */
internal class CarConnectionStateImpl : CarConnectionState {

    override var state: Subplatform = Subplatform.APP
        private set

    override fun onCarConnectionStateChanged(subplatform: Subplatform) {
        state = subplatform
    }
}
