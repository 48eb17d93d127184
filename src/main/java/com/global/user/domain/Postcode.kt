/*
 * Checks a UK-style postcode string and returns it in one standard form: trimmed, upper-cased,
 * with one space between the outward and inward codes. parse tries the GIR special case first,
 * then the general pattern. It builds the value only from the named groups of whichever pattern
 * matched.
 */
package com.global.user.domain

import com.global.guacamole.result.Result

@JvmInline
value class Postcode private constructor(private val value: String) {

    override fun toString(): String = value

    companion object {

        /**
         * This pattern ignores case. The inward part is optional, and any number of spaces,
         * including none, may come before it, so "sw1a1aa" gives outward SW1A and inward 1AA.
         */
        private val postcodeRegex = "^(?<outward>[A-Z]{1,2}[0-9][0-9A-Z]?)(?: *(?<inward>[0-9][A-Z]{2}))?$"
            .toRegex(RegexOption.IGNORE_CASE)

        /**
         * This pattern is case-sensitive and needs exactly one space, so lower-case "gir 0aa"
         * matches neither pattern and is rejected as Invalid.
         */
        private val giroBankRegex = "^(?<outward>GIR)(?: (?<inward>0AA))?$".toRegex()

        fun parse(value: String): Result<Postcode, PostcodeValidationError> {
            val trimmed = value.trim()
            // Input that is only whitespace reports Empty rather than Invalid.
            if (trimmed.isBlank()) return Result.Failure(PostcodeValidationError.Empty)

            val giroMatch = isGiroBank(value = trimmed)
            val match = giroMatch ?: isStandardPostcode(value = trimmed)

            // Both patterns require the outward group, so a null here means nothing matched.
            val outward = match?.groups?.get("outward")?.value

            return if (outward != null) {
                val inward = match?.groups?.get("inward")?.value
                // For example, " ec1a 1bb " is trimmed, split into "ec1a" and "1bb", and stored as
                // "EC1A 1BB".
                val parsedValue = formattedPostCodeFromOutAndInCodes(outward, inward)
                Result.Success(Postcode(parsedValue))
            } else {
                Result.Failure(PostcodeValidationError.Invalid)
            }
        }

        private fun formattedPostCodeFromOutAndInCodes(
            outwardCode: String,
            inwardCode: String?
        ): String {
            return buildString {
                append(outwardCode.uppercase())
                if (inwardCode != null) {
                    append(' ')
                    append(inwardCode.uppercase())
                }
            }
        }

        private fun isStandardPostcode(value: String): MatchResult? {
            return postcodeRegex.matchEntire(value)
        }

        private fun isGiroBank(value: String): MatchResult? {
            return giroBankRegex.matchEntire(value)
        }

    }

}
