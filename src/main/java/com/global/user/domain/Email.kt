package com.global.user.domain

import com.global.guacamole.result.Result

/**
 * An email address as the registration form accepts it: trimmed, with one "@" and a dot in the
 * domain.
 */
@JvmInline
value class Email private constructor(private val value: String) {

    override fun toString(): String = value

    companion object {

        private val emailRegex = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$".toRegex()

        fun parse(value: String): Result<Email, EmailValidationError> {
            val trimmed = value.trim()
            return when {
                trimmed.isEmpty() -> Result.Failure(EmailValidationError.Empty)
                !emailRegex.matches(trimmed) -> Result.Failure(EmailValidationError.Invalid)
                else -> Result.Success(Email(trimmed))
            }
        }
    }
}
