package com.global.continue_listening.domain

import com.global.catchup.domain.CatchUpEpisodesRepository
import com.global.playback_progress.domain.EpisodePosition
import com.global.playback_progress.domain.EpisodePositionsRepository
import com.global.podcasts.api.domain.PodcastEpisodesRepository
import com.global.stations.domain.GetBrandDataUseCase
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The most recently listened unfinished episodes, newest first. A stored position names no kind, so
 * each is looked up as a catch-up episode, then as a podcast episode; one found as neither is left
 * out.
 */
class GetUnfinishedEpisodesUseCase(
    private val episodePositionsRepository: EpisodePositionsRepository,
    private val catchUpEpisodesRepository: CatchUpEpisodesRepository,
    private val podcastEpisodesRepository: PodcastEpisodesRepository,
    private val getBrandDataUseCase: GetBrandDataUseCase
) {

    operator fun invoke(): Single<List<UnfinishedEpisode>> =
        episodePositionsRepository.getUnfinishedEpisodePositions(MAX_EPISODES)
            .flatMap { positions ->
                Observable.fromIterable(positions).concatMapMaybe { episode(it) }.toList()
            }

    private fun episode(position: EpisodePosition): Maybe<UnfinishedEpisode> =
        catchUpEpisodesRepository.episodeById(position.episodeId)
            .flatMap { episode ->
                getBrandDataUseCase(episode.brandId)
                    .map<UnfinishedEpisode> {
                        UnfinishedEpisode.UnfinishedCatchUpEpisode(position, episode, it.fullImage)
                    }
                    .onErrorReturnItem(UnfinishedEpisode.UnfinishedCatchUpEpisode(position, episode))
            }
            .onErrorResumeNext {
                podcastEpisodesRepository.episodeById(position.episodeId)
                    .map { UnfinishedEpisode.UnfinishedPodcastEpisode(position, it) }
            }
            .toMaybe()
            .onErrorComplete()

    companion object {
        // The tablet layout shows at most two rows of two.
        const val MAX_EPISODES = 4
    }
}
