/*
 * Logs each use of a settings option as one Firebase event that carries the option's label.
 */
package com.global.settings

import androidx.core.os.bundleOf
import com.global.analytics.api.FirebaseAnalyticsFacade

/**
 * The settings options the listener opens, for analytics.
 */
interface SettingsAnalytics {

    fun trackOptionClicked(option: String)

    class Impl(private val firebase: FirebaseAnalyticsFacade) : SettingsAnalytics {
        override fun trackOptionClicked(option: String) {
            // The event name and parameter key are fixed; only the label, for example "push_off",
            // varies.
            firebase.logEvent("settings_option", bundleOf("option" to option))
        }
    }
}
