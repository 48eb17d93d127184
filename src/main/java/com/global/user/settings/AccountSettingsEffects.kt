/*
 * Defines a closed set of account-settings effects, each usable wherever a Link is expected.
 */
package com.global.user.settings

import com.global.guacamole.data.bff.navigation.Link

sealed class AccountSettingsEffects : Link() {
    object ViewProfile : AccountSettingsEffects()
    data class SignIn(val isNewFlow: Boolean, val originScreen: String? = "") : AccountSettingsEffects()
}
