package com.global.catchup

import com.global.navigation.links.ScheduleLink

/**
 * The schedule screen is keyed by station id. A link given by address (schedule or broadcast
 * url) is converted to the station id its address ends with.
 */
class ScheduleLinkTransformer {

    fun convertLink(link: ScheduleLink): ScheduleLink =
        if (link.stationId.isNotEmpty()) link
        else ScheduleLink(stationId = link.href.trimEnd('/').substringAfterLast('/'))
}
