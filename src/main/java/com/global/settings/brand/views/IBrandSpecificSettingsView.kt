/*
 * Describes the calls a presenter uses to drive the brand-specific settings block: notification
 * permission, push and HD audio switches, the change-location row and the title. NO_OP lets a
 * holder of this type call it before a real view exists.
 */
package com.global.settings.brand.views

import com.global.guacamole.brand.BrandData

interface IBrandSpecificSettingsView {
    fun requestNotificationsPermission()
    fun setPushNotificationSetting(enabled: Boolean)
    fun setHdAudioOptionVisibility(visible: Boolean)
    fun setHdAudioEnabled(enabled: Boolean)
    fun setChangeLocationOptionVisibility(visible: Boolean, brand: BrandData)
    fun setSettingsTitle(brand: BrandData)

    companion object {
        // Every method ignores its arguments, so calls made through this placeholder are dropped
        // rather than failing.
        val NO_OP = object : IBrandSpecificSettingsView {
            override fun requestNotificationsPermission() {}
            override fun setPushNotificationSetting(enabled: Boolean) {}
            override fun setHdAudioOptionVisibility(visible: Boolean) {}
            override fun setHdAudioEnabled(enabled: Boolean) {}
            override fun setChangeLocationOptionVisibility(visible: Boolean, brand: BrandData) {}
            override fun setSettingsTitle(brand: BrandData) {}

        }
    }
}
