/*
 * Sends the Alexa linking events to Firebase through the analytics facade, one event for each
 * call.
 */
package com.global.settings.platform

import androidx.core.os.bundleOf
import com.global.analytics.api.FirebaseAnalyticsFacade
import com.global.settings.domain.LinkingAnalytics
import com.global.settings.ui.LinkingStartSource

class LinkingAnalyticsImpl(private val firebase: FirebaseAnalyticsFacade) : LinkingAnalytics {
    override fun trackLinkingStarted(source: LinkingStartSource) {
        // The source goes as its enum name in lower case, so USER_CLICK is sent as user_click.
        firebase.logEvent("alexa_linking_start", bundleOf("source" to source.name.lowercase()))
    }

    override fun trackLinkButtonClicked() {
        firebase.logEvent("alexa_linking_link", bundleOf())
    }
}
