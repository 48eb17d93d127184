/*
 * Builds the episode and show to play next, checking a feature flag and connectivity first, then
 * preferring downloaded copies over a network fetch. Local lookups use an id derived from the
 * href, while the remote path uses the href itself and then the episode's show link to load the
 * podcast. Any error from these steps ends the returned Single.
 */
package com.global.podcasts.impl.domain

import com.global.core.ConnectivityManagerWrapper
import com.global.corecontracts.home.IPodcastsRepo
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.podcasts.api.domain.FetchPodcastEpisodeDataUseCase
import io.reactivex.rxjava3.core.Single

class GetNextEpisodeDataUseCase(
    private val fetchPodcastEpisodeDataUseCase: FetchPodcastEpisodeDataUseCase,
    private val podcastsRepo: IPodcastsRepo,
    private val downloadsModel: IDownloadsModel,
    private val featureFlagProvider: FeatureFlagProvider,
    private val connectivityManager: ConnectivityManagerWrapper,
) {

    /**
     * first(false) takes the flag's current value, or false if its stream completes empty, so the
     * check runs once per call.
     */
    operator fun invoke(href: String): Single<NextEpisodeData> {
        val id = href.episodeHrefToId()
        // 1. Continue only if the feature flag is set or an internet connection is available
        // 2. Use the downloaded episode and show if both exist,
        // 3. otherwise fetch the episode by href and then the show data by the episode's show link.
        return featureFlagProvider.observeState(Feature.PODCAST_PLAY_NEXT_EPISODE_OFFLINE_FLAG).first(false).flatMap { isFFEnabled ->
            if (isFFEnabled || connectivityManager.isConnected) {
                // Both local lookups run together; if either Optional is empty, the downloaded
                // data is ignored and both are fetched remotely.
                Single.zip(
                    downloadsModel.getDownloadedEpisodeById(id),
                    downloadsModel.getShowByEpisodeId(id)
                ) { episode, podcast -> Pair(episode, podcast) }
                    .flatMap { (episode, podcast) ->
                        if (episode.isPresent && podcast.isPresent) {
                            Single.just(NextEpisodeData(episode.get(), podcast.get()))
                        } else {
                            fetchPodcastEpisodeDataUseCase.invoke(href)
                                .flatMap { episodeData ->
                                    podcastsRepo.getPodcastData(episodeData.show.link.href)
                                        .map { showData ->
                                            NextEpisodeData(episodeData, showData)
                                        }
                                }
                        }
                    }
            } else {
                // Reached only when the offline flag is off and there is no connection.
                Single.error(Throwable("Offline play next is disabled by feature flag"))
            }
        }
    }
}
