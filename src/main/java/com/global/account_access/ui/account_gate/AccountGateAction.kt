package com.global.account_access.ui.account_gate

import com.global.guacamole.mvi3.MviAction

/**
 * The click actions carry the screen the gate was opened from, for the analytics events.
 */
sealed interface AccountGateAction : MviAction {

    data object LoadPageAction : AccountGateAction

    data class OnMaybeLaterClickAction(val originScreen: String) : AccountGateAction

    data class OnSignInClickAction(val originScreen: String) : AccountGateAction

    data class OnCreateAccountClickAction(val originScreen: String) : AccountGateAction
}
