/*
 * Actions the schedule day screen can request: loading episodes (flagging a refresh), opening a
 * given episode, or starting live listening.
 */
package com.global.catchup.views.scheduleday

import com.global.guacamole.data.bff.catchup.CatchUpEpisodeDTO
import com.global.guacamole.mvi3.MviAction

sealed class ScheduleDayAction : MviAction {
    data class GetEpisodesAction(val fromRefresh: Boolean = false) : ScheduleDayAction()
    data class ShowEpisodeAction(val goToEpisode: CatchUpEpisodeDTO) : ScheduleDayAction()
    object ListenLiveAction : ScheduleDayAction()
}
