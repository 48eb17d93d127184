package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A catch-up schedule. Callers give its address (scheduleUrl), a broadcast's friendly address or a
 * station id; the first one given becomes the href.
 */
class ScheduleLink(
    val scheduleUrl: String = "",
    val broadcastFriendlyUrl: String = "",
    val stationId: String = ""
) : Link(scheduleUrl.ifEmpty { broadcastFriendlyUrl }.ifEmpty { stationId }), Serializable
