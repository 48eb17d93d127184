/*
 * Two kinds of unfinished episode. Both carry the stored position and a PlayableEpisode. Only the
 * catch-up kind also has a brand background image, which stays null when the brand lookup fails.
 */
package com.global.continue_listening.domain

import com.global.catchup.domain.CatchUpEpisode
import com.global.playback.domain.PlayableEpisode
import com.global.playback_progress.domain.EpisodePosition
import com.global.podcasts.api.models.PodcastEpisode

/**
 * An episode listened to but not to its end, with its stored position.
 */
sealed class UnfinishedEpisode {
    /**
     * The stored listening position that made this episode count as unfinished.
     */
    abstract val episodePosition: EpisodePosition
    abstract val episode: PlayableEpisode

    data class UnfinishedPodcastEpisode(
        override val episodePosition: EpisodePosition,
        override val episode: PodcastEpisode
    ) : UnfinishedEpisode()

    /**
     * brandBackgroundImage defaults to null; GetUnfinishedEpisodesUseCase leaves it null when the
     * brand data cannot be loaded.
     */
    data class UnfinishedCatchUpEpisode(
        override val episodePosition: EpisodePosition,
        override val episode: CatchUpEpisode,
        val brandBackgroundImage: String? = null
    ) : UnfinishedEpisode()
}
