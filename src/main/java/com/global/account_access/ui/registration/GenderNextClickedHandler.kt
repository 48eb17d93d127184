package com.global.account_access.ui.registration

import com.global.user.domain.Gender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

private class GenderNextClickedHandler (
    private val registrationSteps: RegistrationSteps,
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>,
) : Function1<RegistrationAction.GenderNextClicked, (RegistrationState) -> RegistrationState> {

    /**
     * Gender.parse runs here, before reduceForStep is called, so both the raw string and its
     * parsed form are passed along with the GENDER route.
     */
    override fun invoke(it: RegistrationAction.GenderNextClicked): (RegistrationState) -> RegistrationState {
        return RegistrationStepHandler.reduceForStep(
            registrationSteps,
            viewModelScope,
            sideEffectChannel,
            input = it.gender,
            fromInput = Gender.parse(it.gender),
            route = RegistrationRoute.GENDER,
            state2State = Reducers::setGender,
        )
    }
}
