package com.global.user.domain

/**
 * Why a date of birth was rejected: nothing typed, no date, younger than 13, or an age that can't
 * be (in the future or over 120 years).
 */
sealed interface DateOfBirthValidationError {
    object Empty : DateOfBirthValidationError
    object Invalid : DateOfBirthValidationError
    object NotOldEnough : DateOfBirthValidationError
    object Unexpected : DateOfBirthValidationError
}
