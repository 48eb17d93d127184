package com.global.user.presenters

import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvi.MviState

/**
 * The tooltips screen: the "why register" link from the sign-in config, null until read.
 */
data class TooltipsState(val whyToRegisterLink: Link?) : MviState {
    companion object {
        val DEFAULT_STATE = TooltipsState(whyToRegisterLink = null)
    }
}
