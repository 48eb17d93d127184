package com.global.core.schedule.utils

import java.util.Calendar
import java.util.Date

object EpisodeUtils {
    /**
     * How many days an episode stays available for catch-up after it ends.
     */
    const val DAYS_TO_EXPIRE = 7

    /**
     * When an episode that ended at endDate stops being available: DAYS_TO_EXPIRE days later, at
     * the same time of day.
     */
    @JvmStatic
    fun getExpiry(endDate: Date): Date = Calendar.getInstance().apply {
        time = endDate
        add(Calendar.DAY_OF_YEAR, DAYS_TO_EXPIRE)
    }.time
}
