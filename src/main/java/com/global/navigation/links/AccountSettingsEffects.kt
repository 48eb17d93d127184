package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * The account screens that settings open: sign-in (from the new flow it keeps the caller's origin
 * screen) and the profile.
 */
sealed class AccountSettingsEffects : Link(), Serializable {
    object ViewProfile : AccountSettingsEffects()

    data class SignIn(val isNewFlow: Boolean, val originScreen: String? = "") : AccountSettingsEffects()
}
