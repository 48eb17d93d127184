package com.global.account_access.ui.registration

import com.global.user.domain.Postcode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

private class PostcodeNextClickedHandler(
    private val registrationSteps: RegistrationSteps,
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>,
) : (RegistrationAction.PostcodeNextClicked) -> (RegistrationState) -> RegistrationState {
    /**
     * Postcode.parse runs here, before reduceForStep is called, so both the raw string and its
     * parsed form are passed along with the POSTCODE route.
     */
    override fun invoke(it: RegistrationAction.PostcodeNextClicked): (RegistrationState) -> RegistrationState {
        return RegistrationStepHandler.reduceForStep(
            registrationSteps,
            viewModelScope,
            sideEffectChannel,
            input = it.postcode,
            fromInput = Postcode.parse(it.postcode),
            route = RegistrationRoute.POSTCODE,
            state2State = Reducers::setPostcode,
        )
    }
}
