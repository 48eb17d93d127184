package com.global.user.domain

/**
 * Why a postcode was rejected: nothing was typed, or the text is no UK postcode.
 */
sealed interface PostcodeValidationError {
    object Empty : PostcodeValidationError
    object Invalid : PostcodeValidationError
}
