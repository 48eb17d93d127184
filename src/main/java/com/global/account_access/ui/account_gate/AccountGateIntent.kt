/*
 * Lists the actions the account gate screen can send; each click intent carries the origin screen,
 * while loading the page needs no data.
 */
package com.global.account_access.ui.account_gate

import com.global.guacamole.mvi3.MviIntent

sealed interface AccountGateIntent : MviIntent {

	data object LoadPageIntent : AccountGateIntent

	data class OnMaybeLaterClickIntent(
		val originScreen: String
	) : AccountGateIntent

	data class OnSignInClickIntent(
		val originScreen: String
	) : AccountGateIntent

	data class OnCreateAccountClickIntent(
		val originScreen: String
	) : AccountGateIntent

}
