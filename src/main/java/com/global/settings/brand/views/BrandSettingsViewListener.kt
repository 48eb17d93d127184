package com.global.settings.brand.views

import com.global.settings.brand.WebPageAsset

/**
 * What the brand settings list reports to its presenter.
 */
interface BrandSettingsViewListener {
    fun onBrandSpecificSettingsReady()
    fun onPushNotificationSettingChanged(enabled: Boolean)
    fun requestNotificationsPermission()
    fun onHdSettingChangeRequested(enabled: Boolean)
    fun onChangeLocationClicked()
    fun onLinkClicked(link: WebPageAsset)
}
