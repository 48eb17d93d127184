/*
 * Actions of the create-account tab: load the reasons, sign up, open the "why register" link, or
 * open a given link.
 */
package com.global.user.presenters

import com.global.guacamole.mvi.MviAction

sealed class CreateAccountTabAction : MviAction {
    object GetReasonsAction : CreateAccountTabAction()
    object SignUpAction : CreateAccountTabAction()
    object WhyToRegisterAction : CreateAccountTabAction()
    data class OpenLinkAction(val link: String) : CreateAccountTabAction()
}
