/*
 * Builds pure state-transition functions for a registration form. Each factory captures its
 * arguments and returns a lambda that takes a RegistrationState and produces a new one through
 * copy, without changing the state it receives. Callers get a reducer and apply it to the current
 * state. When reducers are applied in sequence, each one sees the changes made before it. Field
 * setters replace a whole FieldState with the shown text and its validation result, and the clear
 * functions keep the text but reset its validation. The last two reducers turn
 * finishingUp.submitting on and then off around a registration attempt.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.result.Result
import com.global.user.domain.Country
import com.global.user.domain.CreatedUser
import com.global.user.domain.DateOfBirth
import com.global.user.domain.DateOfBirthValidationError
import com.global.user.domain.Email
import com.global.user.domain.EmailValidationError
import com.global.user.domain.FirstName
import com.global.user.domain.FirstNameValidationError
import com.global.user.domain.Gender
import com.global.user.domain.OptionValidationError
import com.global.user.domain.Password
import com.global.user.domain.PasswordValidationError
import com.global.user.domain.Postcode
import com.global.user.domain.PostcodeValidationError

object Reducers {

    /**
     * Returns the state it receives unchanged, so applying it changes nothing.
     */
    fun emptyReducer(): (RegistrationState) -> RegistrationState = { it }

    /**
     * A null validationResult, or one whose value() gives null, stores the raw email with that
     * same result. Otherwise the validated value's toString replaces the typed text, and the first
     * name and postcode setters work the same way.
     */
    fun setEmail(
        email: String,
        validationResult: Result<Email, EmailValidationError>?
    ): (RegistrationState) -> RegistrationState = { state ->
        state.copy(email = RegistrationState.FieldState(
            // Prefer the validated value over the raw input
            value = validationResult?.value()?.toString() ?: email,
            validationResult = validationResult
        ))
    }

    /**
     * Keeps the current email text and leaves the rest of the state alone. Only the validation
     * part goes through clearValidation.
     */
    fun clearEmailValidation(): (RegistrationState) -> RegistrationState = { state ->
        state.copy(email = state.email.clearValidation())
    }

    /**
     * Unlike the email setter, this stores the raw password as typed whatever the result holds.
     * Date of birth, gender and country are stored the same way.
     */
    fun setPassword(
        password: String,
        validationResult: Result<Password, PasswordValidationError>?
    ): (RegistrationState) -> RegistrationState = { state ->
        state.copy(password = RegistrationState.FieldState(
            value = password,
            validationResult = validationResult
        ))
    }

    /**
     * Sets only the isLoading flag. The finishingUp.submitting flag is left as it is.
     */
    fun loading(isEnabled: Boolean): (RegistrationState) -> RegistrationState = { state ->
        state.copy(isLoading = isEnabled)
    }

    fun clearPasswordValidation(): (RegistrationState) -> RegistrationState = { state ->
        state.copy(password = state.password.clearValidation())
    }

    fun setFirstname(
        name: String,
        validationResult: Result<FirstName, FirstNameValidationError>?
    ): (RegistrationState) -> RegistrationState = { state ->
        state.copy(firstName = RegistrationState.FieldState(
            value = validationResult?.value()?.toString() ?: name,
            validationResult = validationResult
        ))
    }

    fun clearFirstnameValidation(): (RegistrationState) -> RegistrationState = { state ->
        state.copy(firstName = state.firstName.clearValidation())
    }

    fun setDateOfBirth(
        dateOfBirth: String,
        validationResult: Result<DateOfBirth, DateOfBirthValidationError>?
    ): (RegistrationState) -> RegistrationState = { state ->
        state.copy(dateOfBirth = RegistrationState.FieldState(
            value = dateOfBirth,
            validationResult = validationResult
        ))
    }

    fun clearDateOfBirthValidation(): (RegistrationState) -> RegistrationState = { state ->
        state.copy(dateOfBirth = state.dateOfBirth.clearValidation())
    }

    fun setGender(
        gender: String,
        validationResult: Result<Gender, OptionValidationError>?
    ): (RegistrationState) -> RegistrationState = { state ->
        state.copy(gender = RegistrationState.FieldState(
            value = gender,
            validationResult = validationResult
        ))
    }

    fun clearGenderValidation(): (RegistrationState) -> RegistrationState = { state ->
        state.copy(gender = state.gender.clearValidation())
    }

    /**
     * Changing the country can also change the postcode field, which keeps the two fields
     * consistent when the country is OTHER.
     */
    fun setCountry(
        country: String,
        validationResult: Result<Country, OptionValidationError>?
    ): (RegistrationState) -> RegistrationState = { state ->
        state.copy(
            country = RegistrationState.FieldState(
                value = country,
                validationResult = validationResult
            ),
            // Choosing OTHER drops any postcode validation
            postcode = if (validationResult?.value() == Country.OTHER) {
                state.postcode.clearValidation()
            } else {
                // A null validationResult, a failed validation or any country other than OTHER
                // keeps the postcode text and its validation exactly as they were.
                state.postcode
            }
        )
    }

    fun clearCountryValidation(): (RegistrationState) -> RegistrationState = { state ->
        state.copy(country = state.country.clearValidation())
    }

    fun setPostcode(
        postcode: String,
        validationResult: Result<Postcode, PostcodeValidationError>?
    ): (RegistrationState) -> RegistrationState = { state ->
        state.copy(postcode = RegistrationState.FieldState(
            value = validationResult?.value()?.toString() ?: postcode,
            validationResult = validationResult
        ))
    }

    fun clearPostcodeValidation(): (RegistrationState) -> RegistrationState = { state ->
        state.copy(postcode = state.postcode.clearValidation())
    }

    /**
     * Builds a fresh FinishingUp rather than copying the old one, so both submitting and
     * emailOptIn are set from this call.
     */
    fun registering(emailOptIn: Boolean): (RegistrationState) -> RegistrationState = { state ->
        state.copy(finishingUp = RegistrationState.FinishingUp(
            submitting = true,
            emailOptIn = emailOptIn
        ))
    }

    /**
     * Copies finishingUp, so the emailOptIn stored by registering survives and only submitting
     * turns off. A null createdUser is stored as null and replaces any earlier user.
     */
    fun registerResultReturned(
        createdUser: CreatedUser?
    ): (RegistrationState) -> RegistrationState = { state ->
        state.copy(
            finishingUp = state.finishingUp.copy(submitting = false),
            createdUser = createdUser
        )
    }

}
