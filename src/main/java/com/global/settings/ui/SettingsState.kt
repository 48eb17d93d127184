/*
 * Immutable settings screen state for the MVI layer: station list, version text, legal links,
 * consent and metered-download flags, Alexa status and a loading flag.
 */
package com.global.settings.ui

import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.mvi3.MviState

data class SettingsState(
    val stationItems: List<BrandData> = emptyList(),
    val appVersion: String = "",
    val links: SignInLinksDTO? = null,
    val userConsentEnabled: Boolean = false,
    val downloadOverMeteredNetwork: Boolean = false,
    val alexaStatus: AlexaStatus = AlexaStatus(),
    val loading: Boolean = false,
) : MviState {
    companion object {
        /**
         * Equal to SettingsState(), since the five positional values repeat the defaults.
         */
        val DEFAULT_STATE = SettingsState(
            emptyList(),
            "",
            null,
            false,
            false,
        )
    }
}
