package com.global.notification.push

import com.braze.Braze

private const val BATTERY_OPTIMISATION_ATTRIBUTE = "battery_optimisation"

/**
 * Keeps the current Braze user's attributes up to date.
 */
class BrazeAccountManager(private val braze: Braze) {

    /**
     * Identifies the user to Braze by their account id.
     */
    fun changeUser(uid: String) {
        braze.changeUser(uid)
    }

    /**
     * True when the system optimises (restricts) this app's battery use.
     */
    fun sendOptimizationStatus(isOptimized: Boolean) {
        braze.getCurrentUser { user ->
            user.setCustomUserAttribute(BATTERY_OPTIMISATION_ATTRIBUTE, isOptimized)
        }
    }
}
