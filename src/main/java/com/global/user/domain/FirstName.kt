/*
 * Only parse can build a FirstName, since the constructor is private. It trims first, so padding
 * never counts toward the length limit, and toString returns the trimmed text.
 */
package com.global.user.domain

import com.global.guacamole.result.Result

/**
 * A first name, trimmed, of at most [MAX_LENGTH] characters.
 */
@JvmInline
value class FirstName private constructor(private val value: String) {

    override fun toString(): String = value

    companion object {

        private const val MAX_LENGTH = 30

        fun parse(value: String): Result<FirstName, FirstNameValidationError> {
            val trimmed = value.trim()
            return when {
                trimmed.isEmpty() -> Result.Failure(FirstNameValidationError.Empty)
                trimmed.length > MAX_LENGTH -> Result.Failure(FirstNameValidationError.TooLong)
                else -> Result.Success(FirstName(trimmed))
            }
        }
    }
}
