/*
 * Fetches a show list for each schedule URL the source emits, with the date range passed as from
 * and to parameters formatted in UTC.
 */
package com.sylerio.guacamole.schedule.models

import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.data.schedule.ScheduleApi
import com.sylerio.guacamole.utils.uri.UrlParameterizer
import io.reactivex.rxjava3.core.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reads the schedule at the station's schedule URL for a range of dates.
 */
@Singleton
class ScheduleApiAdapter @Inject constructor(
    private val urlParameterizer: UrlParameterizer,
    private val scheduleApi: ScheduleApi
) {

    /**
     * switchMap drops the request for an older URL once a newer URL arrives; both dates are
     * formatted again for each URL.
     */
    fun getSchedule(scheduleUrl: Observable<String>, dateFrom: Date, dateTo: Date): Observable<List<Show>> =
        scheduleUrl.switchMap { url ->
            scheduleApi.getSchedule(urlParameterizer.parameterize(url, mapOf(FROM to format(dateFrom), TO to format(dateTo))))
        }

    /**
     * A new formatter is made per call because SimpleDateFormat is not thread-safe. Example: an
     * instant one hour into a UTC day formats with 01:00:00 and a literal Z, whatever the device's
     * time zone.
     */
    private fun format(date: Date): String =
        SimpleDateFormat(DATE_FORMAT, Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    companion object {
        private const val FROM = "from"
        private const val TO = "to"
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }
}
