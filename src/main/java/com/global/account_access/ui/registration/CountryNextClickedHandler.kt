/*
 * Turns a Next click on the country step into a state reducer. The raw country text and the result
 * of Country.parse on it go to the shared reduceForStep helper, together with the COUNTRY route
 * and the setCountry reducer builder.
 */
package com.global.account_access.ui.registration

import com.global.user.domain.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class CountryNextClickedHandler(
    private val registrationSteps: RegistrationSteps,
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>,
) : (RegistrationAction.CountryNextClicked) -> (RegistrationState) -> RegistrationState {
    /**
     * Returns a reducer and does not apply it. The helper also gets the step list, the scope and
     * the side-effect channel for any follow-up effects.
     */
    override fun invoke(it: RegistrationAction.CountryNextClicked): (RegistrationState) -> RegistrationState {
        return RegistrationViewModelHelpers.reduceForStep(
            registrationSteps,
            viewModelScope,
            sideEffectChannel,
            inputValue = it.country,
            validationResult = Country.parse(it.country),
            route = RegistrationRoute.COUNTRY,
            reducerBuilder = Reducers::setCountry,
        )
    }
}
