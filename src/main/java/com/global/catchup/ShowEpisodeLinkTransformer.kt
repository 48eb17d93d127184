package com.global.catchup

import com.global.catchup.api.Api
import com.global.navigation.links.ShowEpisodeLink
import io.reactivex.Single

/**
 * A show episode opened from outside its show (empty origin) is looked up through the catch-up
 * API; the converted link names the episode's show as its origin.
 */
class ShowEpisodeLinkTransformer(private val api: Api) {

    fun convertLink(link: ShowEpisodeLink): Single<ShowEpisodeLink> =
        api.catchup.episode(link.href)
            .map { episode -> ShowEpisodeLink(link.href, episode.showId, link.referrerParameters) }
}
