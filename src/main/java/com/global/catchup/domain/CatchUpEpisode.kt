/*
 * Models one catch-up episode as a playable item; every field has a default, and duration and
 * stream matching derive from its own fields.
 */
package com.global.catchup.domain

import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.playback.domain.PlayableEpisode
import java.util.Date

data class CatchUpEpisode(
    override val episodeId: String = "",
    val title: String = "",
    val showId: String = "",
    val showTitle: String = "",
    val imageUrl: String = "",
    val playUrl: String = "",
    val brandId: Int = 0,
    val brandTheme: String = "",
    val stationId: Int = 0,
    val startDate: Date = Date(),
    val endDate: Date = Date(),
    val offsetMs: Long = 0L,
    val universalLink: String = "",
) : PlayableEpisode {
    val href = "schedules/episodes/$episodeId"
    /**
     * Fixed at construction: start 10:00 and end 11:00 give 3,600,000 ms.
     */
    override val durationMs: Long = endDate.time - startDate.time
    /**
     * True only for a CatchUpStreamModel id_2 whose data id equals episodeId.
     */
    override fun matches(streamIdentifier: StreamIdentifier<*>): Boolean =
        streamIdentifier.id_2.let { it is CatchUpStreamModel && it.data.id == episodeId }
}
