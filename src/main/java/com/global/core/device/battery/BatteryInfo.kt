/*
 * Battery snapshot; level is a percentage, valid false when unreadable.
 */
package com.global.core.device.battery

data class BatteryInfo(

    val valid: Boolean = true,

    val level: Float,

    val plugged: Boolean

)
