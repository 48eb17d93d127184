/*
 * Builds the reducer for a date-of-birth Next click. The text is parsed against the date that
 * now() gives and stored with its result through Reducers.setDateOfBirth, and a valid date posts a
 * Navigate side effect.
 */
package com.global.account_access.ui.registration

import com.global.user.domain.DateOfBirth
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class DateOfBirthNextReducer (
    private val now: () -> LocalDate,
    private val registrationSteps: RegistrationSteps,
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>,
): Function1<RegistrationAction.DateOfBirthNextClicked, Function1<RegistrationState, RegistrationState>> {
    /**
     * Parsing runs when invoke is called, not when the reducer is applied. For a valid date,
     * nextRoute gives GENDER (index 4), so Navigate carries RegistrationProgress(4, 8).
     */
    override operator fun invoke(
        it: RegistrationAction.DateOfBirthNextClicked,
    ): Function1<RegistrationState, RegistrationState> = RegistrationViewModelHelpers.reduceForStep(
        registrationSteps = registrationSteps,
        viewModelScope = viewModelScope,
        sideEffectChannel = sideEffectChannel,
        inputValue = it.dateOfBirth,
        validationResult = DateOfBirth.parse(it.dateOfBirth, now()),
        route = RegistrationRoute.DATE_OF_BIRTH,
        reducerBuilder = Reducers::setDateOfBirth,
    )
}
