/*
 * Handles Next on the email step by parsing the typed text with Email.parse. It hands the raw
 * text, the parse result, the EMAIL route and Reducers::setEmail to the shared step helper, along
 * with the steps, scope and side-effect channel.
 */
package com.global.account_access.ui.registration

import com.global.user.domain.Email
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class EmailNextReducer(
    private val registrationSteps: RegistrationSteps,
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>
) : (RegistrationAction.EmailNextClicked) -> (RegistrationState) -> RegistrationState {

    /**
     * Email.parse runs once, when the action is mapped, and its result is passed as
     * validationResult next to the unparsed input.
     */
    override fun invoke(it: RegistrationAction.EmailNextClicked): (RegistrationState) -> RegistrationState =
        RegistrationViewModelHelpers.reduceForStep(
            registrationSteps = registrationSteps,
            viewModelScope = viewModelScope,
            sideEffectChannel = sideEffectChannel,
            inputValue = it.email,
            validationResult = Email.parse(it.email),
            route = RegistrationRoute.EMAIL,
            reducerBuilder = Reducers::setEmail
        )

}
