package com.global.user.domain

/**
 * Why an email was rejected: nothing was typed, or the text is no email address.
 */
sealed interface EmailValidationError {
    object Empty : EmailValidationError
    object Invalid : EmailValidationError
}
