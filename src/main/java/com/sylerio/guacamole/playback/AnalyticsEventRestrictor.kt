/*
 * Filters repeated stream statuses for analytics: pushStatus returns a new immutable pair, and
 * loggableEvent yields the newest status only when it differs from the baseline.
 */
package com.sylerio.guacamole.playback

import com.global.guacamole.playback.streams.StreamStatus

data class AnalyticsEventRestrictor(val previousStatus: StreamStatus? = null,
                                    val newStatus: StreamStatus? = null) {

    /**
     * Only a PLAYING, STOPPED or PAUSED status becomes the baseline; any other or null state is
     * replaced while previousStatus stays.
     */
    fun pushStatus(newStatus: StreamStatus) = when (this.newStatus?.state) {
        StreamStatus.State.PLAYING,
        StreamStatus.State.STOPPED,
        StreamStatus.State.PAUSED ->
            AnalyticsEventRestrictor(previousStatus = this.newStatus, newStatus = newStatus)
        else -> AnalyticsEventRestrictor(previousStatus = previousStatus, newStatus = newStatus)
    }

    fun loggableEvent(): StreamStatus? {
        val popperChanged = previousStatus?.streamIdentifier != newStatus?.streamIdentifier
        val stateChanged = previousStatus?.state != newStatus?.state
        return if (stateChanged || popperChanged)  newStatus
        else null
    }
}
