package com.global.catchup.views.scheduleday

import com.global.guacamole.mvi3.MviState

/**
 * The day's shows in schedule order. onAirNow is set once the station's live stream was started
 * from this day, so the live row offers the show instead of "listen live". loaded is set once the
 * day's shows have arrived.
 */
data class ScheduleDayState(
    val items: List<ScheduleEpisodeItem> = emptyList(),
    val onAirNow: Boolean = false,
    val refreshing: Boolean = false,
    val loaded: Boolean = false
) : MviState
