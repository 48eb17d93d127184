/*
 * Handles Next on the name step by parsing the typed first name with FirstName.parse. It passes
 * the raw text, the parse result, the NAME route and Reducers::setFirstname to the shared step
 * helper, with the steps, scope and channel.
 */
package com.global.account_access.ui.registration

import com.global.user.domain.FirstName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class NameNextReducer(
    private val registrationSteps: RegistrationSteps,
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>
) : (RegistrationAction.NameNextClicked) -> (RegistrationState) -> RegistrationState {

    /**
     * FirstName.parse is evaluated once, when the action is mapped, and handed over as
     * validationResult next to the raw input.
     */
    override fun invoke(it: RegistrationAction.NameNextClicked): (RegistrationState) -> RegistrationState = RegistrationViewModelHelpers.reduceForStep(
        registrationSteps = registrationSteps,
        viewModelScope = viewModelScope,
        sideEffectChannel = sideEffectChannel,
        inputValue = it.firstname,
        validationResult = FirstName.parse(it.firstname),
        route = RegistrationRoute.NAME,
        reducerBuilder = Reducers::setFirstname
    )
}
