/*
 * Keeps an on/off display-analytics flag in the DataStore from Koin's root scope; a toggle reads
 * the current value, which defaults to false when unset, and writes its negation, so the first
 * toggle turns it on.
 */
package com.global.configuration.ui

import com.global.guacamole.storage.DataStore
import org.koin.java.KoinJavaComponent

object DisplayAnalyticsConfigurationHelper {

    fun toggleDisplayAnalytics() {
        val prefs = KoinJavaComponent.getKoin().scopeRegistry.rootScope.get<Lazy<DataStore>>()
        val enabled = prefs.value.get(DISPLAY_ANALYTICS_KEY, false)
        prefs.value.put(DISPLAY_ANALYTICS_KEY, !enabled)
    }

    fun isDisplayAnalyticsEnabled(): Boolean {
        val prefs = KoinJavaComponent.getKoin().scopeRegistry.rootScope.get<Lazy<DataStore>>()
        return prefs.value.get(DISPLAY_ANALYTICS_KEY, false)
    }

    private const val DISPLAY_ANALYTICS_KEY = "DISPLAY_ANALYTICS_KEY"

}
