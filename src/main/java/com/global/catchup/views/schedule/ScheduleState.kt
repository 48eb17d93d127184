/*
 * Describes the schedule screen as one of five states: loading, refreshing, a list of dates with a
 * default date, an error kind, or empty.
 */
package com.global.catchup.views.schedule

import com.global.guacamole.mvi3.MviState
import com.global.guacamole.types.NetworkException
import java.util.Date

sealed class ScheduleState : MviState {
    object Loading : ScheduleState()
    object Refreshing : ScheduleState()
    data class Data(val dates: List<Date>, val defaultDate: Date) : ScheduleState()
    data class Error(val kind: NetworkException.Kind) : ScheduleState()
    object Empty : ScheduleState()
}
