/*
 * Turns a customer support email error action into an error side effect and returns emptyReducer.
 */
package com.global.account_access.ui.registration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class CustomerSupportEmailErrorReducer(
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>
) : (RegistrationAction.OnCustomerSupportEmailError) -> (RegistrationState) -> RegistrationState {

    override fun invoke(it: RegistrationAction.OnCustomerSupportEmailError): (RegistrationState) -> RegistrationState {
        // The side effect is posted when the action is mapped, before the reducer is applied. The
        // error text travels only inside RegistrationError.CustomerSupportEmail on the channel.
        RegistrationViewModelHelpers.postSideEffect(
            viewModelScope = viewModelScope,
            sideEffectChannel = sideEffectChannel,
            sideEffect = RegistrationSideEffects.Error(RegistrationError.CustomerSupportEmail(it.errorText))
        )
        return Reducers.emptyReducer()
    }
}
