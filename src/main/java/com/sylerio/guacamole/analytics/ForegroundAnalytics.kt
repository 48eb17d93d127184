/*
 * Maps foreground UI actions to calls on the app's Analytics: library and settings taps become
 * fixed-name events, a chosen localization carries its id, and navigation becomes a screen event.
 */
package com.sylerio.guacamole.analytics

import com.global.core.IForegroundAnalytics
import com.global.core.analytics.data.Navigation
import javax.inject.Inject

/**
 * Events of the screens in the foreground, sent through the app's Analytics.
 */
class ForegroundAnalytics @Inject constructor(
    private val analytics: Analytics
) : IForegroundAnalytics {

    override fun logGlobalMyLibraryTapped() {
        analytics.logEvent("global_my_library_tapped")
    }

    override fun logGlobalSettingsTapped() {
        analytics.logEvent("global_settings_tapped")
    }

    override fun logNavigatedTo(navigation: Navigation) {
        // The Navigation value is sent as the screen name, not as an event name.
        analytics.logScreenEvent(navigation.value)
    }

    override fun logLocalizationSelected(localizationId: Int) {
        analytics.logEvent("localization_selected", "localization_id" to localizationId)
    }
}
