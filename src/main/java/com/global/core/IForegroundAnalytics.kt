package com.global.core

import com.global.core.analytics.data.Navigation

/**
 * Events of the screens in the foreground: global toolbar taps, navigation and localisation.
 */
interface IForegroundAnalytics {
    fun logGlobalMyLibraryTapped()

    fun logGlobalSettingsTapped()

    fun logNavigatedTo(navigation: Navigation)

    fun logLocalizationSelected(localizationId: Int)
}
