package com.global.user.domain

import com.global.account_access.ui.registration.RegistrationState

/**
 * The details a new account is created with; the postcode is given for UK accounts only.
 */
data class AccountRequest(
    val email: Email,
    val password: Password,
    val firstName: FirstName,
    val dateOfBirth: DateOfBirth,
    val gender: Gender,
    val country: Country,
    val postcode: Postcode?,
    val emailOptIn: Boolean
) {
    companion object {

        /**
         * Null while any step of the form has no valid value (the postcode only for the UK).
         */
        fun fromState(state: RegistrationState, emailOptIn: Boolean): AccountRequest? {
            val country = state.country.validationResult?.value() ?: return null
            val postcode = if (country == Country.UK) state.postcode.validationResult?.value() ?: return null else null
            return AccountRequest(
                email = state.email.validationResult?.value() ?: return null,
                password = state.password.validationResult?.value() ?: return null,
                firstName = state.firstName.validationResult?.value() ?: return null,
                dateOfBirth = state.dateOfBirth.validationResult?.value() ?: return null,
                gender = state.gender.validationResult?.value() ?: return null,
                country = country,
                postcode = postcode,
                emailOptIn = emailOptIn
            )
        }
    }
}
