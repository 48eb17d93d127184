/*
 * Turns typed text into a date of birth judged against a day the caller supplies, so the same
 * input can pass or fail depending on now. parse reports the first check that fails, or wraps the
 * LocalDate on success.
 */
package com.global.user.domain

import com.global.guacamole.result.Result
import java.time.DateTimeException
import java.time.LocalDate
import java.time.Period

/**
 * A date of birth typed as eight digits, day month year ("31121995"; separators are ignored), of
 * someone at least [MIN_AGE] years old on the given day.
 */
@JvmInline
value class DateOfBirth private constructor(val date: LocalDate) {

    companion object {

        private const val MIN_AGE = 13
        private const val MAX_AGE = 120

        fun parse(value: String, now: LocalDate): Result<DateOfBirth, DateOfBirthValidationError> {
            val digits = value.filter { it.isDigit() }
            // Checked on the raw text, so non-blank input with no digits, such as dashes, fails as
            // Invalid rather than Empty.
            if (value.isBlank()) return Result.Failure(DateOfBirthValidationError.Empty)
            if (digits.length != 8) return Result.Failure(DateOfBirthValidationError.Invalid)
            val date = try {
                // The digits are read as ddMMyyyy. An impossible day or month makes LocalDate.of
                // throw, which is reported as Invalid.
                LocalDate.of(digits.substring(4).toInt(), digits.substring(2, 4).toInt(), digits.substring(0, 2).toInt())
            } catch (e: DateTimeException) {
                return Result.Failure(DateOfBirthValidationError.Invalid)
            }
            // Counts whole years only, so the minimum age is reached on the birthday itself.
            val age = Period.between(date, now).years
            return when {
                date.isAfter(now) || age > MAX_AGE -> Result.Failure(DateOfBirthValidationError.Unexpected)
                age < MIN_AGE -> Result.Failure(DateOfBirthValidationError.NotOldEnough)
                else -> Result.Success(DateOfBirth(date))
            }
        }
    }
}
