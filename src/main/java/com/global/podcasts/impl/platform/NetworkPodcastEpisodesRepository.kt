/*
 * Fetches a single episode from the episodes API, converts the call into an RxJava 3 Single, and
 * maps the transfer object onto the domain PodcastEpisode, turning the duration text into
 * milliseconds.
 */
package com.global.podcasts.impl.platform

import com.global.guacamole.data.bff.podcasts.EpisodeDTO
import com.global.guacamole.data.bff.podcasts.EpisodesApi
import com.global.guacamole.utils.rx3.toRx3Single
import com.global.guacamole.utils.time.TimeUtils
import com.global.podcasts.api.domain.PodcastEpisodesRepository
import com.global.podcasts.api.models.PodcastEpisode

import io.reactivex.rxjava3.core.Single

class NetworkPodcastEpisodesRepository(
    private val episodesApi: EpisodesApi,
    private val timeUtils: TimeUtils
) : PodcastEpisodesRepository {
    /**
     * Errors from the API call pass straight through the Single, with no fallback or caching.
     */
    override fun episodeById(episodeId: String): Single<PodcastEpisode> {
        return episodesApi.episodeById(episodeId)
            .toRx3Single()
            .map { it.toPodcastEpisode(timeUtils) }
    }
}

/**
 * Copies the fields one for one, except showId and showTitle, which come from the nested show, and
 * durationMs, which TimeUtils parses from the hours-and-minutes duration text.
 */
private fun EpisodeDTO.toPodcastEpisode(timeUtils: TimeUtils) = PodcastEpisode(
    episodeId = id,
    title = title,
    showId = show.id,
    showTitle = show.title,
    author = author,
    imageUrl = imageUrl,
    description = description,
    isExplicit = isExplicit,
    pubDateString = pubDate,
    extendedPubDateString = extendedPubDate,
    universalLink = universalLink,
    enclosureUrl = enclosureUrl,
    durationMs = timeUtils.parseHoursAndMinutesDurationToMillis(duration),
    nextContentLink = nextContentLink
)
