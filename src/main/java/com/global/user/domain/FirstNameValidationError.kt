package com.global.user.domain

/**
 * Why a first name was rejected: nothing was typed, or it is longer than 30 characters.
 */
sealed interface FirstNameValidationError {
    object Empty : FirstNameValidationError
    object TooLong : FirstNameValidationError
}
