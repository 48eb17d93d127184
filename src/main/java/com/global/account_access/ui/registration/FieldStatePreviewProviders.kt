/*
 * Three providers each yield a default FieldState, a valid state whose result comes from that
 * type's own parse call, and a rejected state whose Failure is built by hand. Because the valid
 * entries parse real text, they show whatever the parser returns.
 */
package com.global.account_access.ui.registration

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.global.guacamole.result.Result
import com.global.user.domain.Email
import com.global.user.domain.EmailValidationError
import com.global.user.domain.FirstName
import com.global.user.domain.FirstNameValidationError
import com.global.user.domain.Password
import com.global.user.domain.PasswordValidationError

/**
 * Field states for the registration step previews: untouched, valid and rejected.
 */
class EmailStatePreviewProvider : PreviewParameterProvider<RegistrationState.FieldState<Email, EmailValidationError>> {
    /**
     * The valid email pairs the same text with its parsed result, so the raw value and the result
     * stay in step.
     */
    override val values: Sequence<RegistrationState.FieldState<Email, EmailValidationError>> = sequenceOf(
        RegistrationState.FieldState(),
        RegistrationState.FieldState("listener@listen.example", Email.parse("listener@listen.example")),
        RegistrationState.FieldState("listener", Result.Failure(EmailValidationError.Invalid))
    )
}

/**
 * Name field states follow the same three cases.
 */
class NameStatePreviewProvider : PreviewParameterProvider<RegistrationState.FieldState<FirstName, FirstNameValidationError>> {
    /**
     * The rejected name is empty text paired with the Empty error.
     */
    override val values: Sequence<RegistrationState.FieldState<FirstName, FirstNameValidationError>> = sequenceOf(
        RegistrationState.FieldState(),
        RegistrationState.FieldState("Alex", FirstName.parse("Alex")),
        RegistrationState.FieldState("", Result.Failure(FirstNameValidationError.Empty))
    )
}

/**
 * Password field states follow the same three cases.
 */
class PasswordStatePreviewProvider : PreviewParameterProvider<RegistrationState.FieldState<Password, PasswordValidationError>> {
    /**
     * The rejected password's TooShort failure is set directly and is not produced by
     * Password.parse.
     */
    override val values: Sequence<RegistrationState.FieldState<Password, PasswordValidationError>> = sequenceOf(
        RegistrationState.FieldState(),
        RegistrationState.FieldState("secret1", Password.parse("secret1")),
        RegistrationState.FieldState("12345", Result.Failure(PasswordValidationError.TooShort))
    )
}
