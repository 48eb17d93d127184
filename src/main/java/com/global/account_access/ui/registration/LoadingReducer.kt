/*
 * Turns a Loading action into the loading reducer, passing its isVisible flag through unchanged.
 */
package com.global.account_access.ui.registration

internal object LoadingReducer : (RegistrationAction.Loading) -> (RegistrationState) -> RegistrationState {
    override fun invoke(it: RegistrationAction.Loading): (RegistrationState) -> RegistrationState = Reducers.loading(it.isVisible)
}
