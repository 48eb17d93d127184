/*
 * Defines the closed set of events the registration screens send into an MVI flow: navigation
 * clicks carry no data, and each step's Next click carries that step's entered value as a string.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.mvi3.MviIntent

/**
 * Being sealed, a when over these intents can be exhaustive, so adding a subtype forces every such
 * handler to cover it.
 */
sealed interface RegistrationIntent : MviIntent {
    data object InitialIntent : RegistrationIntent
    data object StartListeningClicked : RegistrationIntent
    data object OnFacebookClicked : RegistrationIntent
    data object OnAppleClicked : RegistrationIntent
    data object TryAnotherEmailClicked : RegistrationIntent
    data class CountryNextClicked(val country: String) : RegistrationIntent
    data class CreateAccountClicked(val emailOptIn: Boolean) : RegistrationIntent
    data class DateOfBirthNextClicked(val dateOfBirth: String) : RegistrationIntent
    data class EmailNextClicked(val email: String) : RegistrationIntent
    data class GenderNextClicked(val gender: String) : RegistrationIntent
    data class NameNextClicked(val firstname: String) : RegistrationIntent
    data class PasswordNextClicked(val password: String) : RegistrationIntent
    data class PostcodeNextClicked(val postcode: String) : RegistrationIntent
    data class OnFormFieldTrackingIntent(
        val fieldName: RegistrationFieldName
    ) : RegistrationIntent

    /**
     * Names the screen whose field changed, not the new text itself.
     */
    data class OnFieldTextChanged(val screen: RegistrationRoute) : RegistrationIntent
    data class Loading(val isVisible: Boolean) : RegistrationIntent

    data class OnCustomerSupportEmailError(
        val errorText: String?
    ) : RegistrationIntent

}
