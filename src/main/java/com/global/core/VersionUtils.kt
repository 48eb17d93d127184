package com.global.core

import android.content.Context
import android.os.Build

/**
 * Facts about this device and install.
 */
open class VersionUtils(private val context: Context) {
    open val deviceManufacturer: String
        get() = Build.MANUFACTURER

    open val packageName: String
        get() = context.packageName
}
