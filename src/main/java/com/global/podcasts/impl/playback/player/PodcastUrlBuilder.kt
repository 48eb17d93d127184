/*
 * Resolves the playback URL for a podcast episode. An episode flagged hasAds has its enclosure URL
 * passed to the ads coordinator. Otherwise the URL is returned unchanged, wrapped in a Single.
 */
package com.global.podcasts.impl.playback.player

import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.guacamole.playback.streams.PodcastModel
import io.reactivex.rxjava3.core.Single

interface PodcastUrlBuilder {

    fun buildUrl(podcast: PodcastModel): Single<String>

    class Impl(private val inAudioStreamAdsCoordinator: InAudioStreamAdsCoordinator) : PodcastUrlBuilder {

        override fun buildUrl(podcast: PodcastModel): Single<String> {
            return if (podcast.hasAds) {
                inAudioStreamAdsCoordinator.decorateUrl(podcast.enclosureUrl)
            } else {
                Single.just(podcast.enclosureUrl)
            }
        }
    }
}
