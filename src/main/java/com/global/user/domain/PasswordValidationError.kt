package com.global.user.domain

/**
 * Why a password was rejected: nothing was typed, fewer than 6 or more than 255 characters.
 */
sealed interface PasswordValidationError {
    object Empty : PasswordValidationError
    object TooShort : PasswordValidationError
    object TooLong : PasswordValidationError
}
