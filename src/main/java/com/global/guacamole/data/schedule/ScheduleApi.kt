package com.global.guacamole.data.schedule

import com.global.guacamole.data.nowplaying.Show
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The schedule API that ScheduleApiAdapter reads a station's schedule through: the shows of the
 * station between the dates that the URL's parameters give.
 */
interface ScheduleApi {
    @GET
    fun getSchedule(@Url url: String): Observable<List<Show>>
}
