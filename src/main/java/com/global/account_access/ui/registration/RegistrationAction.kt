/*
 * Defines the closed set of user and system events for the registration flow, as MviAction values.
 * Each step's Next action carries that step's entered value as a raw String, while data objects
 * carry no payload.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.mvi3.MviAction

sealed interface RegistrationAction : MviAction {
    data object InitialAction : RegistrationAction
    data object StartListeningClicked : RegistrationAction
    data class PostcodeNextClicked(
        val postcode: String
    ) : RegistrationAction

    data class NameNextClicked(
        val firstname: String
    ) : RegistrationAction

    data object TryAnotherEmailClicked : RegistrationAction

    /**
     * The error text is nullable, so a consumer must handle the event without a message.
     */
    data class OnCustomerSupportEmailError(val errorText: String?) : RegistrationAction

    data class Loading(
        val isVisible: Boolean
    ) : RegistrationAction

    data class PasswordNextClicked(
        val password: String
    ) : RegistrationAction

    data class GenderNextClicked(
        val gender: String
    ) : RegistrationAction

    data class EmailNextClicked(
        val email: String
    ) : RegistrationAction

    data class DateOfBirthNextClicked(
        val dateOfBirth: String
    ) : RegistrationAction

    data class CountryNextClicked(
        val country: String
    ) : RegistrationAction

    /**
     * Carries only the route whose field changed, not the new value.
     */
    data class FieldChanged(
        val screen: RegistrationRoute
    ) : RegistrationAction

    /**
     * Carries the email opt-in choice with the final submit.
     */
    data class CreateAccountClicked(val emailOptIn: Boolean) : RegistrationAction

    data object OnFacebookClicked : RegistrationAction

    data object OnAppleClicked : RegistrationAction

    data class OnFormFieldTrackingIntent(val fieldName: RegistrationFieldName) : RegistrationAction
}
