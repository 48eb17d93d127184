/*
 * Exposes a device identifier; Impl computes it on every read through RudderStack's Utils, using
 * the application held by RudderClient.
 */
package com.global.configuration

import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.util.Utils

interface DeviceInfo {

    val deviceId: String

    class Impl : DeviceInfo {

        override val deviceId: String
            get() = Utils.getDeviceId(RudderClient.getApplication())
    }
}
