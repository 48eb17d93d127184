package com.global.user.presenters

import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvi.MviState

/**
 * The create-account tab: the reasons to register and the terms, privacy and "why register" links,
 * each null until loaded.
 */
data class CreateAccountTabState(
    val reasons: List<String>?,
    val termsLink: String?,
    val policyLink: String?,
    val whyToRegisterLink: Link?
) : MviState {
    companion object {
        val DEFAULT_STATE = CreateAccountTabState(null, null, null, null)
    }
}
