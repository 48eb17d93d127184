/*
 * Defines the closed set of settings-screen actions as MviAction subtypes, so a when over
 * SettingsAction can cover every case without an else branch.
 */
package com.global.settings.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.global.configuration.ui.DebugConfigListener
import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvi3.MviAction

sealed class SettingsAction : MviAction {
    object LoadDataAction : SettingsAction()
    data class BrandSettingClicked(val brandData: BrandData) : SettingsAction()

    object UserConsentClicked : SettingsAction()
    object ProvideFeedback : SettingsAction()
    object ThirdPartyLicensesClicked : SettingsAction()
    /**
     * Holds a Context, which stays reachable while this action is kept.
     */
    data class SleepTimerClicked(val context: Context) : SettingsAction()
    object PlaybackAutoplayClicked : SettingsAction()
    object CatchupAutodownloadsClicked : SettingsAction()
    /**
     * enabled carries the new switch state.
     */
    data class DownloadOverMeteredNetworkSettingChanged(val enabled: Boolean) : SettingsAction()

    /**
     * Equality compares the held activity reference.
     */
    data class DebugUserConsentClicked(val activity: AppCompatActivity) : SettingsAction()
    data class AlexaAccountLinking(val source: LinkingStartSource) : SettingsAction()
    data class QRCodeRequested(val debugConfigListener: DebugConfigListener) : SettingsAction()

    object GeneralSettingsViewReady : SettingsAction()

    data class PolicyLinkClicked(val tag: String) : SettingsAction()

    /**
     * As a data object, its toString prints its name, unlike the plain objects above.
     */
    data object ManageAudienceClicked : SettingsAction()
}
