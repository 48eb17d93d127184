package com.sylerio.guacamole.batteryoptimisation

import android.app.ActivityManager
import android.os.Build
import android.os.PowerManager

import com.global.core.VersionUtils
import com.global.notification.push.BrazeAccountManager

// This is class to check and send battery optimization status to braze
// If Brand package is in battery optimization then this sends TRUE otherwise FALSE
class OptimizationCheckerImpl(
    private val versionUtils: VersionUtils,
    private val powerManager: PowerManager,
    private val activityManager: ActivityManager,
    private val brazeAccountManager: BrazeAccountManager
) : OptimizationChecker {

    override fun checkBatteryOptimizationStatus() {
        // Lowercased so that any capitalisation of the manufacturer name matches.
        val deviceName = versionUtils.deviceManufacturer.lowercase()
        if (deviceName == "samsung") {
            val isIgnoringBatteryOptimizations =
                powerManager.isIgnoringBatteryOptimizations(versionUtils.packageName)
            // Negated: true means this package is not exempt from battery optimisation, which is
            // the status sent to Braze.
            brazeAccountManager.sendOptimizationStatus(!isIgnoringBatteryOptimizations)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activityManager.isBackgroundRestricted
            }
        }
    }
}
