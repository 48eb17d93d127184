package com.sylerio.guacamole.behaviors.navigation

import android.content.Intent

/**
 * An activity to launch. With a request code other than 0 it is started for a result under that
 * code; with 0, the default, it is simply started.
 */
data class IntentWrapper(
    val intent: Intent,
    val requestCode: Int = 0
) {
    val hasRequestCode: Boolean
        get() = requestCode != 0
}
