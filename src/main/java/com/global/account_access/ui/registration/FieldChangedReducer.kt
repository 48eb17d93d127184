/*
 * Maps an edit on a registration screen to the Reducers function that clears that screen's
 * validation. Each of the seven handled routes has its own clear reducer.
 */
package com.global.account_access.ui.registration

import com.global.core.analytics.AnalyticsLogger

internal class FieldChangedReducer(
    private val analyticsLogger: AnalyticsLogger
) : (RegistrationAction.FieldChanged) -> (RegistrationState) -> RegistrationState {

    override fun invoke(it: RegistrationAction.FieldChanged): (RegistrationState) -> RegistrationState =
        when (it.screen) {
            RegistrationRoute.NAME -> Reducers.clearFirstnameValidation()
            RegistrationRoute.EMAIL -> Reducers.clearEmailValidation()
            RegistrationRoute.POSTCODE -> Reducers.clearPostcodeValidation()
            RegistrationRoute.COUNTRY -> Reducers.clearCountryValidation()
            RegistrationRoute.PASSWORD -> Reducers.clearPasswordValidation()
            RegistrationRoute.DATE_OF_BIRTH -> Reducers.clearDateOfBirthValidation()
            RegistrationRoute.GENDER -> Reducers.clearGenderValidation()
            else -> {
                // Any other route is not treated as fatal. It is reported through the analytics
                // logger as an AssertionError naming the screen, and an emptyReducer is returned
                // instead of throwing.
                analyticsLogger.logException(AssertionError("No supported action for the ${it.screen} on registration"))
                Reducers.emptyReducer()
            }
        }
}
