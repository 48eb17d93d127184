/*
 * Turns a Next click on the postcode step into a state reducer. The raw postcode text and the
 * result of Postcode.parse on it go to the shared reduceForStep helper, together with the POSTCODE
 * route and the setPostcode reducer builder.
 */
package com.global.account_access.ui.registration

import com.global.user.domain.Postcode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class PostcodeNextClickedHandler(
    private val registrationSteps: RegistrationSteps,
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>,
) : (RegistrationAction.PostcodeNextClicked) -> (RegistrationState) -> RegistrationState {
    /**
     * Returns a reducer and does not apply it. The helper also gets the step list, the scope and
     * the side-effect channel for any follow-up effects.
     */
    override fun invoke(it: RegistrationAction.PostcodeNextClicked): (RegistrationState) -> RegistrationState {
        return RegistrationViewModelHelpers.reduceForStep(
            registrationSteps,
            viewModelScope,
            sideEffectChannel,
            inputValue = it.postcode,
            validationResult = Postcode.parse(it.postcode),
            route = RegistrationRoute.POSTCODE,
            reducerBuilder = Reducers::setPostcode,
        )
    }
}
