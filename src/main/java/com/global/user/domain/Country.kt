package com.global.user.domain

import com.global.guacamole.result.Result

/**
 * The countries the registration form offers; code is the text picked and the value sent with the
 * account. Only UK accounts give a postcode.
 */
enum class Country(val code: String) {
    UK("UK"),
    OTHER("Other");

    companion object {

        fun parse(value: String): Result<Country, OptionValidationError> {
            val trimmed = value.trim()
            if (trimmed.isEmpty()) return Result.Failure(OptionValidationError.Empty)
            return entries.firstOrNull { it.code.equals(trimmed, ignoreCase = true) }
                ?.let { Result.Success(it) }
                ?: Result.Failure(OptionValidationError.NotAnOption)
        }
    }
}
