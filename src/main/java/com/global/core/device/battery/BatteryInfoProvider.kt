/*
 * Reads the sticky battery-changed broadcast on each access and turns it into a BatteryInfo, or an
 * invalid entry when no broadcast comes back.
 */
package com.global.core.device.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

class BatteryInfoProvider(private val context: Context) {

    /**
     * Registering a null receiver just returns the current sticky intent; nothing stays
     * registered.
     */
    val batteryInfo: BatteryInfo get() = parseBatteryIntent(
        intent = context.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
    )

    private fun parseBatteryIntent(intent: Intent?): BatteryInfo {
        return if (intent == null) {
            INVALID_BATTERY_INFO
        } else {
            val batteryLevel = getBatteryLevel(intent)
            val plugged = isPlugged(intent)
            BatteryInfo(level = batteryLevel, plugged = plugged)
        }
    }

    private fun getBatteryLevel(intent: Intent): Float {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // A missing level or a non-positive scale gives 0 and avoids dividing by zero, while valid
        // stays true.
        return if (level == -1 || scale <= 0) {
            0.0F
        } else {
            // Example: level 45 and scale 50 give 90.0.
            level / scale.toFloat() * 100.0F
        }
    }

    private fun isPlugged(intent: Intent): Boolean {
        // The value is 0 on battery and positive for any power source; a missing extra counts as
        // unplugged.
        return (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) > 0)
    }

    private companion object {

        private val INVALID_BATTERY_INFO: BatteryInfo = BatteryInfo(
            valid = false,
            level = 0.0f,
            plugged = false
        )

    }

}
