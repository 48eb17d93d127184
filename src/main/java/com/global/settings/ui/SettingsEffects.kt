/*
 * Lists the effects the settings screen can emit. Because the sealed class extends Link, every
 * effect is also a Link, and the brand, feedback and consent cases carry the data their
 * destination needs.
 */
package com.global.settings.ui

import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.bff.navigation.Link
import com.global.settings.FeedbackInfo
import com.global.userconsent.sourcepoint.SourcePointParams

sealed class SettingsEffects : Link(){
    object OpenCatchup : SettingsEffects()
    object OpenLinkedDevices : SettingsEffects()
    data class OpenBrand(val brandData: BrandData) : SettingsEffects()
    data class OpenFeedback(val feedbackInfo: FeedbackInfo) : SettingsEffects()
    data class OpenUserConsent(val params: SourcePointParams) : SettingsEffects()
    object Open3rdPartyLicenses : SettingsEffects()
}
