/*
 * Supplies a device identifier by passing the Koin-resolved Application to RudderStack's
 * Utils.getDeviceId on each call.
 */
package com.global.feature_toggle.impl

import android.app.Application

import com.rudderstack.android.sdk.core.util.Utils

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

interface DeviceInfo {
    fun getDeviceId(): String

    class Impl : DeviceInfo, KoinComponent {
        override fun getDeviceId(): String {
            return Utils.getDeviceId(get<Application>())
        }
    }
}
