package com.global.guacamole.utils

import com.global.guacamole.utils.time.TimeProxy
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * A collection of (static) Helper methods for common date based operations.
 */
object DateUtils {

  /**
   * Carries no zone, so text written or read with this pattern is taken in the JVM default time
   * zone.
   */
  const val ISO_8601_DATE_FORMAT_WITHOUT_ZONE = "yyyy-MM-dd'T'HH:mm:ss.SSS"

  /**
   * Two-digit day, full month name and four-digit year; the "dd " in it is what
   * formatDateWithDayOrdinalIndicator looks for to add a suffix.
   */
  const val podcastDateFormat = "dd MMMM yyyy"

  /**
   * Normalises a date so that it shares the same date/time, but at the start of the day (0:00:00
   * for that specific date.
   *
   * @param date The date to be truncated
   * @return new date truncated at midnight for the date provided
   */
  fun truncateDate(date: Date): Date {
    val cal = Calendar.getInstance()
    cal.time = date
    // The time fields of the new calendar start at zero, so this is midnight in the default time
    // zone.
    val truncDate = GregorianCalendar(
        cal[Calendar.YEAR],
        cal[Calendar.MONTH],
        cal[Calendar.DAY_OF_MONTH]
    ).time

    return truncDate
  }

  /**
   * Gets the date-time for now plus the duration passed
   *
   * @param time The duration to add to now
   * @param timeUnit The time units the duration is in
   * @return now plus the duration given
   */
  @JvmStatic
  fun getNowAdded(time: Long, timeUnit: TimeUnit): Date {
    val cal = Calendar.getInstance()
    // Now comes from TimeProxy, not from the Calendar's own clock.
    cal.timeInMillis = TimeProxy.currentTimeMillis()
    // Converting to seconds truncates: 1500 ms adds 1 s, and 999 ms adds nothing. Narrowing to Int
    // limits the range to about 68 years of seconds.
    cal.add(Calendar.SECOND, TimeUnit.SECONDS.convert(time, timeUnit).toInt())

    return cal.time
  }

  /**
   * Creates a new date that is the duration long after the start date, rounded to the nearest five
   * minutes
   *
   * @param date the date time to start from
   * @param duration the duration to add to now
   * @return A new date, the duration long after the start time given
   */
  fun getDurationAddedToNearestFiveMinutes(date: Date, duration: Long): Date {
    val cal = Calendar.getInstance()
    cal.time = date
    // The duration is in milliseconds and is narrowed to Int, so it only holds up to about 24.8
    // days (2,147,483,647 ms).
    cal.add(Calendar.MILLISECOND, duration.toInt())
    // Rounds the minute to the nearest multiple of five. Minute/5 never ends in .5, so there are
    // no ties: 57 gives 55, and 58 gives 60, which the lenient calendar rolls into minute 0 of the
    // next hour.
    cal[Calendar.MINUTE] = (cal[Calendar.MINUTE].toDouble() / 5).roundToInt() * 5
    // Milliseconds keep their value, so the result lines up with the minute only to within one
    // second.
    cal[Calendar.SECOND] = 0

    return cal.time
  }

  /**
   * Check if two dates are on the same day ignoring time.
   *
   * @param date1 The first date to check
   * @param date2 The second date to check
   * @return true if the two datetimes are for the same day
   */
  fun isSameDay(date1: Date, date2: Date): Boolean {
    val cal1 = Calendar.getInstance()
    cal1.time = date1
    val cal2 = Calendar.getInstance()
    cal2.time = date2

    return isSameDay(cal1, cal2)
  }

  /**
   * Checks if two calendars represent the same day ignoring time
   * @param cal1 the first calendar date to check
   * @param cal2 the second calendar date to check
   * @return true if the calendars have ERA, YEAR and DAY_OF_YEAR fields set identically
   */
  fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean{
    // ERA is needed because YEAR counts upwards in both eras. Each calendar reads its fields in
    // its own time zone.
    return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
        cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR))
  }

  /**
   * Check if a given date time is on the current date.
   *
   * @param date to check against the current date
   * @return true if there is a match, else false
   */
  fun isToday(date: Date): Boolean {
    return isSameDay(date, Calendar.getInstance().time)
  }

  /**
   * Check if a given date is at the current hour.
   *
   * @param date to check against the current hour
   * @return true if there is a match, else false
   */
  fun isCurrentHourNow(date: Date?): Boolean {
    // There are cases where we really don't have a date to check, in these cases we can safely presume
    // the date is never in "now"
    if (date == null) {
      return false
    }

    return isSameHour(date, Calendar.getInstance().time)
  }

  fun isSameHour(date1: Date, date2: Date): Boolean {
    val cal1 = Calendar.getInstance()
    cal1.time = date1
    val cal2 = Calendar.getInstance()
    cal2.time = date2
    return isSameHour(cal1, cal2)
  }

  /**
   * This checks if times are the same upto hourly resolution
   */
  private fun isSameHour(cal1: Calendar, cal2: Calendar): Boolean {
    // HOUR_OF_DAY runs 0-23, so 1am and 1pm count as different hours.
    return cal1[Calendar.ERA] == cal2[Calendar.ERA] &&
        cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
        cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR] &&
        cal1[Calendar.HOUR_OF_DAY] == cal2[Calendar.HOUR_OF_DAY]
  }

  /**
   * Check if a given date time is on the current date.
   *
   * @param cal to check against the current date
   * @return true if there is a match, else false
   */
  fun isToday(cal: Calendar): Boolean {
    val today = Calendar.getInstance()
    return isSameDay(cal, today)
  }

  /**
   * Checks if [date1] is before [date2] when considering the day part of the date, ignoring
   * the time, and is false if [date1] and [date2] are both on the same day
   * @param date1 the first date to check
   * @param date2 the second date to check
   * @return true if [date1] is earlier that [date2] by at least one day.
   */
  fun isBeforeDay(date1: Date, date2: Date): Boolean {
    val cal1 = Calendar.getInstance()
    cal1.time = date1
    val cal2 = Calendar.getInstance()
    cal2.time = date2
    return isBeforeDay(cal1, cal2)
  }

  /**
   * Checks if [cal1] is before [cal2] when considering the day part of the date, ignoring
   * the time, and is false if [cal1] and [cal2] are both on the same day
   * @param cal1 the first calendar instance set to a date and time to check
   * @param cal2 the second calendar instance set to the second date and time to check
   * @return true if [cal1] is earlier that [cal2] truncated to days
   */
  fun isBeforeDay(cal1: Calendar, cal2: Calendar): Boolean {
    // Compares era, then year, then day of year. For the last day of one year and the first day of
    // the next, the year decides, so this is true even though the day-of-year number is larger.
    return cal1.get(Calendar.ERA) < cal2.get(Calendar.ERA) ||
        (cal1.get(Calendar.ERA) <= cal2.get(Calendar.ERA) &&
            (cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR) ||
                (cal1.get(Calendar.YEAR) <= cal2.get(Calendar.YEAR) &&
                    cal1.get(Calendar.DAY_OF_YEAR) <
                    cal2.get(Calendar.DAY_OF_YEAR))))
  }

  /**
   * Checks if [date1] is after [date2] when considering the day part of the date, ignoring
   * the time, and is false if [date1] and [date2] are both on the same day
   * @param date1 the first date to check
   * @param date2 the second date to check, the earlier date to be checked against
   * @return true if [date1] is later that [date2] by at least one day.
   */
  fun isAfterDay(date1: Date, date2: Date): Boolean {
    val cal1 = Calendar.getInstance()
    cal1.time = date1
    val cal2 = Calendar.getInstance()
    cal2.time = date2
    return isAfterDay(cal1, cal2)
  }

  /**
   * Checks if [cal1] is after [cal2] when considering the day part of the date, ignoring
   * the time, and is false if [cal1] and [cal2] are both on the same day
   * @param cal1 the first calendar instance set to a date and time to check
   * @param cal2 the second calendar instance set to the second date and time to check, the
   * earlier date to be checked against.
   * @return true if [cal1] is after [cal2] truncated to days
   */
  fun isAfterDay(cal1: Calendar, cal2: Calendar): Boolean {
    // Mirror of isBeforeDay. A later era or year decides before the day of year is looked at.
    return cal1.get(Calendar.ERA) >= cal2.get(Calendar.ERA) &&
        (cal1.get(Calendar.ERA) > cal2.get(Calendar.ERA) ||
        (cal1.get(Calendar.YEAR) >= cal2.get(Calendar.YEAR) &&
        (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR) ||
        (cal1.get(Calendar.DAY_OF_YEAR) >
            cal2.get(Calendar.DAY_OF_YEAR)))))
  }

  /**
   * Create a new date from the number of seconds since epoch time
   *
   * @param seconds represents the number of seconds since the Jan 1st, 1970
   * @return a new date created from the number of seconds supplied
   */
  fun createDateFromEpochSeconds(seconds: Long): Date = Date(seconds * 1000)

  /**
   * Formats the date passed to a string using the format given.
   *
   * @param date to format
   * @param format to use
   * @return formatted date
   */
  fun formatDate(date: Date, format: String): String = SimpleDateFormat(format, Locale.UK).format(date)

  /**
   * Formats the date passed to a string using the format given. The format should contain a 'd'
   * character which the function will look for and replace with an ordinal indicator.
   *
   * @param date to use for formatting
   * @param format to format date with - should contain a 'd'
   * @return String of the date formatted with the ordinal indicator following the day of the month
   */
  fun formatDateWithDayOrdinalIndicator(date: Date, format: String): String {
    // Uses the same default zone as the formatter, so the suffix matches the day that gets
    // printed.
    val cal = Calendar.getInstance()
    cal.time = date

    // Replaces every "d " with the day followed by its suffix in quotes, so suffix letters like
    // 's' or 'h' are not read as pattern letters. A 'd' at the end of the format or not followed
    // by a space gets no suffix.
    val amendedDateFormat = format.replace("d ", "d'${NumberUtils.getDayOfMonthSuffix(cal.get(Calendar.DAY_OF_MONTH))}' ")

    return SimpleDateFormat(amendedDateFormat, Locale.UK).format(date)
  }

  /**
   * Formats two dates to a "h:mma - h:mma" style time range
   *
   * @param startDate to include in the time range
   * @param endDate to include in the time range
   * @return String of the two dates in the time range format
   */
  fun formatTimeRange12Hr(startDate: Date, endDate: Date) = "${formatTime(
      startDate,
      getMinutesFormat(startDate)
  ).lowercase(Locale.UK)} - ${formatTime(
      endDate,
      getMinutesFormat(endDate)
  ).lowercase(Locale.UK)}"

  /**
   * Formats two dates to a "HH:mm - HH:mm" style time range
   *
   * @param startDate to include in the time range
   * @param endDate to include in the time range
   * @return String of the two dates in the time range format
   */
  fun formatTimeRange24Hr(startDate: Date, endDate: Date) =
      "${formatTime(startDate, "HH:mm")} - " +
      "${formatTime(endDate, "HH:mm")}"

  /**
   * Formats the date passed to a string using the format given and the Locale.UK
   *
   * @param date to format
   * @param format to use
   * @return formatted date
   */
  private fun formatTime(date: Date, format: String): String {
    val cal = Calendar.getInstance()
    cal.time = date

    return SimpleDateFormat(format, Locale.UK).format(date)
  }

  /**
   * Calculates different date format required for down the minutes, so that the time in hours only is only
   * output if there are no minutes, otherwise hours and minutes is output.
   *
   * @param date of the time that needs the minutes format determining
   * @return String containing the precise format of the minutes in a time
   */
  private fun getMinutesFormat(date: Date): String {
    val cal = Calendar.getInstance()
    cal.time = date

    // A time on the hour prints as "9AM", otherwise as "9:30AM".
    return if (cal.get(Calendar.MINUTE) == 0) "ha" else "h:mma"
  }

  /**
   * Attempts to parse a date from a string
   * @param date string to parse
   * @param format the format to parse
   * @return Date on successful parsing, else Date of 0, (1st Jan 1970)
   */
  fun parseDate(date: String, format: String): Date {
    return try {
      // Any failure, including a bad pattern, falls through to the epoch (Date(0)), which cannot
      // be told apart from a real epoch value.
      SimpleDateFormat(format, Locale.UK).parse(date)!!
    } catch (e: Exception) {
      e.printStackTrace()
      Date(0)
    }
  }
}
