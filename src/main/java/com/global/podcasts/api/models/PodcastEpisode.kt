/*
 * Models one podcast episode as a PlayableEpisode, deriving a link path and a parsed date from its
 * fields and recognising its own streams.
 */
package com.global.podcasts.api.models

import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.utils.DateUtils
import com.global.playback.domain.PlayableEpisode

data class PodcastEpisode(
    override val episodeId: String = "",
    val title: String = "",
    val showId: String = "",
    val showTitle: String = "",
    val author: String = "",
    val imageUrl: String = "",
    val description: String = "",
    val isExplicit: Boolean = false,
    val pubDateString: String = "",
    val extendedPubDateString: String = "",
    val universalLink: String = "",
    val enclosureUrl: String = "",
    override val durationMs: Long = 0,
    val nextContentLink: Link? = null
) : PlayableEpisode {

    /**
     * Body properties like this are built once per instance and are left out of equals and
     * hashCode.
     */
    val href: String = "episodes/$episodeId"

    val pubDate = DateUtils.parseDate(pubDateString, "dd MMMM yyyy")

    /**
     * True only for podcast streams whose model id equals episodeId; any other stream type fails
     * the type check.
     */
    override fun matches(streamIdentifier: StreamIdentifier<*>): Boolean {
        val id = streamIdentifier.id_2
        return id is PodcastStreamModel && id.data.id == episodeId
    }
}
