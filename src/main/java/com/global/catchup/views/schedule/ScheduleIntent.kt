/*
 * Schedule gestures all resolve to one load action; fromRefresh only decides whether the load
 * starts in Refreshing or Loading.
 */
package com.global.catchup.views.schedule

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent

sealed class ScheduleIntent : MviIntent {
    object InitialIntent : ScheduleIntent()
    object RefreshIntent : ScheduleIntent()
    object RetryClicked : ScheduleIntent()
}

sealed class ScheduleAction : MviAction {
    data class GetDatesAction(val fromRefresh: Boolean = false) : ScheduleAction()
}
