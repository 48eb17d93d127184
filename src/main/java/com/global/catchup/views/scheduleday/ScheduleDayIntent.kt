/*
 * Gestures on a day's list: load, refresh and retry fetch the shows, EpisodeClicked opens one
 * episode and ListenLiveClicked starts the station live.
 */
package com.global.catchup.views.scheduleday

import com.global.guacamole.data.bff.catchup.CatchUpEpisodeDTO
import com.global.guacamole.mvi3.MviIntent

sealed class ScheduleDayIntent : MviIntent {
    object InitialIntent : ScheduleDayIntent()
    object RefreshIntent : ScheduleDayIntent()
    object RetryClicked : ScheduleDayIntent()
    data class EpisodeClicked(val episode: CatchUpEpisodeDTO) : ScheduleDayIntent()
    object ListenLiveClicked : ScheduleDayIntent()
}
