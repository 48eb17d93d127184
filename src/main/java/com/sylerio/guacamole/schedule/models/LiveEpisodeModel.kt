package com.sylerio.guacamole.schedule.models

import com.global.catchup.api.IScheduleObservable
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.global.guacamole.utils.time.TimeProxy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java8.util.Optional
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Finds the show on air from the day's schedule, checked again every minute; the schedule is
 * read again a minute after the time passes its last show (or after an empty one).
 */
@Singleton
class LiveEpisodeModel @Inject constructor(
    private val scheduleObservable: IScheduleObservable
) : ILiveEpisodeObservable {

    override fun getOnAirEpisode(localizationId: String): Observable<Optional<Show>> =
        Observable.defer {
            val now = TimeProxy.currentTimeMillis()
            scheduleObservable.getSchedule(localizationId, Date(now), Date(now + SCHEDULE_SPAN_MS)).take(1)
        }.switchMap { shows ->
            Observable.interval(0, 1, TimeUnit.MINUTES, Schedulers.computation())
                .map { TimeProxy.currentTimeMillis() }
                .takeUntil { now -> shows.none { it.finish.time > now } }
                .map { now -> Optional.ofNullable<Show>(shows.firstOrNull { it.start.time <= now && now < it.finish.time }) }
        }.repeatWhen { completions -> completions.delay(1, TimeUnit.MINUTES, Schedulers.computation()) }
            .distinctUntilChanged()

    companion object {
        private val SCHEDULE_SPAN_MS = TimeUnit.DAYS.toMillis(1)
    }
}
