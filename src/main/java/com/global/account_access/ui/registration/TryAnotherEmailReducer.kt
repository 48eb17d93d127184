/*
 * Sends the user back to the email step by posting a Navigate side effect, then returns
 * emptyReducer.
 */
package com.global.account_access.ui.registration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class TryAnotherEmailReducer(
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>
) : (RegistrationAction.TryAnotherEmailClicked) -> (RegistrationState) -> RegistrationState {

    override fun invoke(it: RegistrationAction.TryAnotherEmailClicked): (RegistrationState) -> RegistrationState {
        // Progress comes from EMAIL's position in stepOrder. If EMAIL were at index 1 of five
        // steps, current would be 1 and total 5. indexOf would give -1 if EMAIL were absent.
        val currentRouteIndex = RegistrationSteps.stepOrder.indexOf(RegistrationRoute.EMAIL)
        // needClearBackStack is true, so the Navigate effect asks for the back stack to be cleared
        // on the way to the email screen.
        RegistrationViewModelHelpers.postSideEffect(
            viewModelScope = viewModelScope,
            sideEffectChannel = sideEffectChannel,
            sideEffect = RegistrationSideEffects.Navigate(
                route = RegistrationRoute.EMAIL,
                progress = RegistrationProgress(
                    current = currentRouteIndex,
                    total = RegistrationSteps.stepOrder.size
                ),
                needClearBackStack = true
            )
        )
        return Reducers.emptyReducer()
    }
}
