/*
 * Turns a Next click on the gender step into a state reducer. The raw gender text and the result
 * of Gender.parse on it go to the shared reduceForStep helper, together with the GENDER route and
 * the setGender reducer builder.
 */
package com.global.account_access.ui.registration

import com.global.user.domain.Gender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class GenderNextClickedHandler (
    private val registrationSteps: RegistrationSteps,
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>,
) : Function1<RegistrationAction.GenderNextClicked, (RegistrationState) -> RegistrationState> {

    /**
     * Returns a reducer and does not apply it. The helper also gets the step list, the scope and
     * the side-effect channel for any follow-up effects.
     */
    override fun invoke(it: RegistrationAction.GenderNextClicked): (RegistrationState) -> RegistrationState {
        return RegistrationViewModelHelpers.reduceForStep(
            registrationSteps,
            viewModelScope,
            sideEffectChannel,
            inputValue = it.gender,
            validationResult = Gender.parse(it.gender),
            route = RegistrationRoute.GENDER,
            reducerBuilder = Reducers::setGender,
        )
    }
}
