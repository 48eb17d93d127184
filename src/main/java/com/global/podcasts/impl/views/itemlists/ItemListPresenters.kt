/*
 * Maps podcast and download records to ListItem rows, and turns a show summary into a download
 * summary.
 */
package com.global.podcasts.impl.views.itemlists

import com.global.db.ShowDownloadsSummary
import com.global.db.dao.podcast.PodcastShowsSummary
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.data.bff.podcasts.PodcastItem
import com.global.layout.views.itemlist.ListItem
import java.util.Date

private const val SEARCH_DEBOUNCE = 300L

/**
 * The transition name joins index and id, so the same podcast at two positions gets distinct
 * names.
 */
internal fun PodcastItem.mapToListItem(index: Int) = ListItem(
    id = id,
    title = title,
    subtitle = author,
    imageUrl = imageUrl,
    imageTransitionName = "${index}_$id",
    link = link,
    styles = styles
)

/**
 * A null author becomes an empty subtitle, and the link is built from showId with type PODCAST.
 */
internal fun ShowDownloadsSummary.mapToListItem(index: Int) =
    ListItem(
        id = showId,
        title = title,
        subtitle = author ?: "",
        imageUrl = episodeImage,
        imageTransitionName = "${index}_$title",
        link = Link("/podcasts/$showId", LinkType.PODCAST),
        styles = mutableListOf(ItemStyleType.NONE),
        count = count
    )

/**
 * Passes 0 and the current time for two positional arguments that the source summary does not
 * supply.
 */
internal fun PodcastShowsSummary.mapToShowDownloadsSummary() =
    ShowDownloadsSummary(scheduleShowId, showId, title, author, 0, Date(), episodeImage, count)
