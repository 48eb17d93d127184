/*
 * Turns a podcast Episode into a PodcastStreamModel. It copies the episode's own fields and its
 * show's id and title into a PodcastModel, then wraps that in PodcastStreamModel. The caller
 * supplies the author, ad flag and offset.
 */
package com.global.guacamole.playback.streams

import com.global.guacamole.data.bff.podcasts.Episode
import com.global.guacamole.utils.time.TimeUtils

fun Episode.mapToStreamModel(showAuthor: String, hasAds: Boolean, offset: Long, timeUtils: TimeUtils): PodcastStreamModel {
    // Every field is copied as it is except duration, which timeUtils parses into milliseconds for
    // durationMs.
    return PodcastModel(
        id = id,
        showId = show.id,
        showAuthor = showAuthor,
        title = title,
        showTitle = show.title,
        pubDate = pubDate,
        extendedPubDate = extendedPubDate,
        imageUrl = imageUrl,
        enclosureUrl = enclosureUrl,
        hasAds = hasAds,
        offset = offset,
        universalLink = universalLink,
        durationMs = timeUtils.parseHoursAndMinutesDurationToMillis(duration),
        nextContentLink = nextContentLink
    ).let(::PodcastStreamModel)
}
