/*
 * Only parse builds a Password, so every instance has passed the length checks. The checks run in
 * order: empty, too short, too long. toString returns the stored text.
 */
package com.global.user.domain

import com.global.guacamole.result.Result

/**
 * A password of 6 to 255 characters, kept as typed (spaces count).
 */
@JvmInline
value class Password private constructor(private val value: String) {

    override fun toString(): String = value

    companion object {

        private const val MIN_LENGTH = 6
        private const val MAX_LENGTH = 255

        /**
         * A single space is not empty, so it fails as TooShort rather than Empty.
         */
        fun parse(value: String): Result<Password, PasswordValidationError> = when {
            value.isEmpty() -> Result.Failure(PasswordValidationError.Empty)
            value.length < MIN_LENGTH -> Result.Failure(PasswordValidationError.TooShort)
            value.length > MAX_LENGTH -> Result.Failure(PasswordValidationError.TooLong)
            else -> Result.Success(Password(value))
        }
    }
}
