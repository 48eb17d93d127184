/*
 * Lets the general rows be set: enabling audience and consent rows, the metered-download switch,
 * and the legal links.
 */
package com.global.settings.ui.adapter

import com.global.guacamole.data.signin.SignInLinksDTO

/**
 * The general settings rows.
 */
interface IGeneralSettingsView {
    fun enableManageAudience(isEnabled: Boolean)
    fun enableUserConsent(enabled: Boolean)
    fun setDownloadOverMeteredNetwork(checked: Boolean)
    fun setLegalLinks(links: SignInLinksDTO)
}
