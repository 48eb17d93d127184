package com.global.podcasts.api.domain

import com.global.podcasts.api.models.Episode
import io.reactivex.rxjava3.core.Single

/**
 * A podcast episode, with its show, fetched by its link's href.
 */
interface FetchPodcastEpisodeDataUseCase {
    operator fun invoke(href: String): Single<Episode>
}
