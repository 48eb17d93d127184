/*
 * Fetches an episode by href from the episodes API, maps it to the domain Episode and converts the
 * stream with toRx3Single.
 */
package com.global.podcasts.impl.domain

import com.global.guacamole.data.bff.podcasts.EpisodesApi
import com.global.guacamole.utils.rx3.toRx3Single
import com.global.podcasts.api.domain.FetchPodcastEpisodeDataUseCase

class FetchPodcastEpisodeDataUseCaseImpl(
    private val episodesApi: EpisodesApi,
) : FetchPodcastEpisodeDataUseCase {

    override operator fun invoke(href: String) = episodesApi.episode(href).map { episodeDTO ->
        episodeDTO.toDomain()
    }.toRx3Single()

}
