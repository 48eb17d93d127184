package com.global.user.domain

import com.global.guacamole.result.Result

/**
 * The genders the registration form offers; option is the text shown and picked, code the value
 * the account service stores.
 */
enum class Gender(val option: String, val code: String) {
    Male("Male", "m"),
    Female("Female", "f"),
    Undefined("Prefer not to say", "u");

    companion object {

        val options: List<String> = entries.map { it.option }

        fun parse(value: String): Result<Gender, OptionValidationError> {
            val trimmed = value.trim()
            if (trimmed.isEmpty()) return Result.Failure(OptionValidationError.Empty)
            return entries.firstOrNull { it.option.equals(trimmed, ignoreCase = true) }
                ?.let { Result.Success(it) }
                ?: Result.Failure(OptionValidationError.NotAnOption)
        }
    }
}
