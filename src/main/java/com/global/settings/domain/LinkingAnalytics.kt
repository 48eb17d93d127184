package com.global.settings.domain

import com.global.settings.ui.LinkingStartSource

/**
 * Analytics of the Alexa account linking.
 */
interface LinkingAnalytics {
    fun trackLinkingStarted(source: LinkingStartSource)
    fun trackLinkButtonClicked()
}
