package com.sylerio.guacamole.batteryoptimisation

/**
 * Reports whether the system optimises this app's battery use.
 */
interface OptimizationChecker {
    fun checkBatteryOptimizationStatus()
}
