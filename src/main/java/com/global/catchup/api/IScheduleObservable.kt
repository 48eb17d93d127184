package com.global.catchup.api

import com.global.guacamole.data.nowplaying.Show
import io.reactivex.rxjava3.core.Observable
import java.util.Date

/**
 * The shows of a station's localisation between two dates.
 */
fun interface IScheduleObservable {
    fun getSchedule(localizationId: String, dateFrom: Date, dateTo: Date): Observable<List<Show>>
}
