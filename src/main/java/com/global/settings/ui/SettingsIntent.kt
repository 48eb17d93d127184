/*
 * Defines the closed set of events a settings screen sends into its MVI flow. Argument-free
 * signals are singleton objects, while events needing input carry it as data: a brand, a policy
 * tag, a debug listener, a linking source, an Android Context or activity, or a new toggle value.
 * Because the class is sealed, a `when` over it can be exhaustive.
 */
package com.global.settings.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.global.configuration.ui.DebugConfigListener
import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvi3.MviIntent

sealed class SettingsIntent : MviIntent {
    object InitialIntent : SettingsIntent()

    object GeneralSettingsViewReady : SettingsIntent()

    data class BrandSettingClicked(val brandData: BrandData) : SettingsIntent()

    object CatchupAutodownloadsClicked : SettingsIntent()

    object PlaybackAutoplayClicked : SettingsIntent()

    object UserConsentClicked : SettingsIntent()

    object ThirdPartyLicensesClicked : SettingsIntent()

    /**
     * A data object, unlike the plain objects here, gets a generated toString that prints its
     * name.
     */
    data object ManageAudienceClicked : SettingsIntent()

    /**
     * The tag is passed through unchanged to whatever handles the click.
     */
    data class PolicyLinkClicked(val tag: String) : SettingsIntent()

    object ProvideFeedback : SettingsIntent()

    data class QRCodeRequested(val debugConfigListener: DebugConfigListener) : SettingsIntent()

    data class AlexaAccountLinking(val source: LinkingStartSource) : SettingsIntent()

    data class SleepTimerClicked(val context: Context) : SettingsIntent()

    data class DebugUserConsentClicked(val activity: AppCompatActivity) : SettingsIntent()

    /**
     * Carries the toggle's new value, not a request to flip the current one.
     */
    data class DownloadOverMeteredNetworkSettingChanged(val enabled: Boolean): SettingsIntent()
}
