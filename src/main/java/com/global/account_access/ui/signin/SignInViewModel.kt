package com.global.account_access.ui.signin

/**
 * Null means both fields are valid; otherwise both errors are reported together.
 */
internal fun isEmailAndPasswordValid(email: String, password: String): (SignInState.() -> SignInState)? {
    val emailError = validateEmail(email)
    val passwordError = validatePassword(password)
    return when {
        emailError != null || passwordError != null -> {
            SignInReducers.validationFailed(emailError, passwordError)
        }
        else -> null
    }
}

private fun validateEmail(email: String = ""): EmailValidationError? {
    return when {
        email.isEmpty() -> EmailValidationError.EmptyEmail
        !email.contains("@") -> EmailValidationError.InvalidEmail
        else -> null
    }
}

private fun validatePassword(password: String = ""): PasswordValidationError? {
    return when {
        password.isEmpty() -> PasswordValidationError.EmptyPassword
        // Empty is checked first; then under 6 characters fails, e.g. "12345".
        password.length < 6 -> PasswordValidationError.InvalidPassword
        else -> null
    }
}
