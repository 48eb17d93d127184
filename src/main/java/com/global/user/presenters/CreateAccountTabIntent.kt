/*
 * Intents of the create-account tab; sign-up carries the gate screen data, which may be null, and
 * a pressed link carries its address.
 */
package com.global.user.presenters

import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.mvi.MviIntent

sealed class CreateAccountTabIntent : MviIntent {
    object GetReasonsIntent : CreateAccountTabIntent()
    data class SignUpIntent(val screen: HardGateScreenDTO?) : CreateAccountTabIntent()
    object WhyToRegisterIntent : CreateAccountTabIntent()
    data class LinkPressedIntent(val link: String) : CreateAccountTabIntent()
}
