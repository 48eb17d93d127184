// Stand-in for the RudderStack Android SDK, which the registry does not serve: the device id is the
// platform's ANDROID_ID, or one made from the package name where there is none.
package com.rudderstack.android.sdk.core.util

import android.content.Context
import android.provider.Settings
import java.util.UUID

object Utils {
    @JvmStatic
    fun getDeviceId(context: Context?): String =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
            ?: UUID.nameUUIDFromBytes((context?.packageName ?: "").toByteArray()).toString()
}
