package com.global.catchup.views.scheduleday

import com.global.guacamole.data.bff.catchup.CatchUpEpisodeDTO

/** One row of a schedule day. */
data class ScheduleEpisodeItem(val episode: CatchUpEpisodeDTO)
