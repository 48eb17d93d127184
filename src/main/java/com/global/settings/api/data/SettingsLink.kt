package com.global.settings.api.data

import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.bff.navigation.Link
import com.global.settings.FeedbackInfo
import com.global.userconsent.sourcepoint.SourcePointParams

/**
 * The screens the settings list opens; the app's activity intent factory maps each to its
 * activity.
 */
sealed class SettingsLink : Link() {
    object OpenAutoplay : SettingsLink()
    object OpenManageAudienceScreen : SettingsLink()
    object OpenCatchup : SettingsLink()
    object Open3rdPartyLicenses : SettingsLink()
    data class OpenBrand(val brandData: BrandData) : SettingsLink()
    data class OpenFeedback(val feedbackInfo: FeedbackInfo) : SettingsLink()
    data class OpenUserConsent(val params: SourcePointParams) : SettingsLink()
    data class OpenLinkingActivity(val isAlexaLinked: Boolean) : SettingsLink()
}
