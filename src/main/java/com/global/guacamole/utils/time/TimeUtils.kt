package com.global.guacamole.utils.time

import android.content.Context
import com.sylerio.guacamole.R
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Turns durations into the texts shown with episodes, and episode duration strings into
 * milliseconds.
 */
class TimeUtils(private val context: Context) {

    /**
     * Parses "H:MM:SS", "MM:SS" or a plain number of seconds; anything else, or null, gives 0.
     * For example "1:02:03" gives 3,723,000.
     */
    fun parseHoursAndMinutesDurationToMillis(duration: String?): Long {
        val parts = duration?.trim()?.split(":")?.map { it.trim().toLongOrNull() ?: return 0L }
            ?: return 0L
        if (parts.isEmpty() || parts.size > 3) return 0L
        val seconds = parts.fold(0L) { total, part -> total * 60 + part }
        return TimeUnit.SECONDS.toMillis(seconds)
    }

    /**
     * A length such as "1 hr 5 mins" or "45 mins"; under a minute reads as "1 min".
     */
    fun parseTimestampToTime(durationMs: Long): String {
        val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(durationMs).coerceAtLeast(1)
        val hours = (totalMinutes / 60).toInt()
        val minutes = (totalMinutes % 60).toInt()
        val res = context.resources
        return when {
            hours == 0 -> res.getQuantityString(R.plurals.time_minutes, minutes, minutes)
            minutes == 0 -> res.getQuantityString(R.plurals.time_hours, hours, hours)
            else -> res.getString(
                R.string.time_hours_and_minutes,
                res.getQuantityString(R.plurals.time_hours, hours, hours),
                res.getQuantityString(R.plurals.time_minutes, minutes, minutes)
            )
        }
    }

    /**
     * The time still to play, such as "12 mins left".
     */
    fun parseTimestampToRemainingPlaytime(remainingMs: Long): String =
        context.getString(R.string.time_left, parseTimestampToTime(remainingMs))

    /**
     * How long from [from] to [to] in the largest whole unit: days, then hours, then minutes
     * (at least one minute). For example two days and three hours read as "2 days".
     */
    fun toHumanReadableDateDifference(from: Date, to: Date): String {
        val differenceMs = (to.time - from.time).coerceAtLeast(0)
        val days = TimeUnit.MILLISECONDS.toDays(differenceMs).toInt()
        val hours = TimeUnit.MILLISECONDS.toHours(differenceMs).toInt()
        val minutes = TimeUnit.MILLISECONDS.toMinutes(differenceMs).toInt().coerceAtLeast(1)
        val res = context.resources
        return when {
            days > 0 -> res.getQuantityString(R.plurals.time_days, days, days)
            hours > 0 -> res.getQuantityString(R.plurals.time_hours, hours, hours)
            else -> res.getQuantityString(R.plurals.time_minutes, minutes, minutes)
        }
    }
}
