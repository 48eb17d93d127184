package com.global.podcasts.api.domain

import com.global.podcasts.api.models.PodcastEpisode
import io.reactivex.rxjava3.core.Single

/**
 * Podcast episodes by id; emits exactly one episode or an error.
 */
interface PodcastEpisodesRepository {
    fun episodeById(episodeId: String): Single<PodcastEpisode>
}
