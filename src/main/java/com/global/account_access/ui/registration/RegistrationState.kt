package com.global.account_access.ui.registration

import com.global.guacamole.mvi3.MviState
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

/**
 * The registration form: each step's text with the result of its last validation, the finishing-up
 * step and the account once created.
 */
data class RegistrationState(
    val email: FieldState<Email, EmailValidationError> = FieldState(),
    val password: FieldState<Password, PasswordValidationError> = FieldState(),
    val firstName: FieldState<FirstName, FirstNameValidationError> = FieldState(),
    val dateOfBirth: FieldState<DateOfBirth, DateOfBirthValidationError> = FieldState(),
    val gender: FieldState<Gender, OptionValidationError> = FieldState(),
    val country: FieldState<Country, OptionValidationError> = FieldState(),
    val postcode: FieldState<Postcode, PostcodeValidationError> = FieldState(),
    val finishingUp: FinishingUp = FinishingUp(),
    val isLoading: Boolean = false,
    val createdUser: CreatedUser? = null,
) : MviState {

    /**
     * A step's text and its validation; null until the step's Next is pressed, and again after
     * the text changes.
     */
    data class FieldState<T, E>(
        val value: String = "",
        val validationResult: Result<T, E>? = null,
    ) {
        fun clearValidation(): FieldState<T, E> = copy(validationResult = null)
    }

    data class FinishingUp(
        val submitting: Boolean = false,
        val emailOptIn: Boolean = false,
    )
}
