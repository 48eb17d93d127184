package com.global.account_access.ui.signin

/**
 * Why the sign-in email field is not valid.
 */
sealed interface EmailValidationError {
    data object EmptyEmail : EmailValidationError
    data object InvalidEmail : EmailValidationError
}

/**
 * Why the sign-in password field is not valid.
 */
sealed interface PasswordValidationError {
    data object EmptyPassword : PasswordValidationError
    data object InvalidPassword : PasswordValidationError
}
