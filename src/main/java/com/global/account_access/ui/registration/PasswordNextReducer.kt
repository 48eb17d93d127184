/*
 * Handles Next on the password step by parsing the typed password with Password.parse. It hands
 * the raw text, the parse result, the PASSWORD route and Reducers::setPassword to the shared step
 * helper, together with the steps, scope and side-effect channel.
 */
package com.global.account_access.ui.registration

import com.global.user.domain.Password
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class PasswordNextReducer(
    private val registrationSteps: RegistrationSteps,
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>
) : (RegistrationAction.PasswordNextClicked) -> (RegistrationState) -> RegistrationState {

    /**
     * Password.parse runs once, at mapping time, and its result goes in as validationResult
     * alongside the unparsed password.
     */
    override fun invoke(it: RegistrationAction.PasswordNextClicked): (RegistrationState) -> RegistrationState =
        RegistrationViewModelHelpers.reduceForStep(
            registrationSteps = registrationSteps,
            viewModelScope = viewModelScope,
            sideEffectChannel = sideEffectChannel,
            inputValue = it.password,
            validationResult = Password.parse(it.password),
            route = RegistrationRoute.PASSWORD,
            reducerBuilder = Reducers::setPassword
        )
}
