package com.global.guacamole.utils

/**
 * Number formatting helpers.
 */
object NumberUtils {
    /**
     * The English ordinal suffix of a day of the month: 1st, 2nd, 3rd, 4th… 11th, 12th, 13th, 21st.
     */
    @JvmStatic
    fun getDayOfMonthSuffix(day: Int): String = when {
        day in 11..13 -> "th"
        day % 10 == 1 -> "st"
        day % 10 == 2 -> "nd"
        day % 10 == 3 -> "rd"
        else -> "th"
    }
}
