/*
 * Looks up podcasts by search text, by href or by show id, each as a Single, and changes whether a
 * show is subscribed, by its href.
 */
package com.global.corecontracts.home

import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.podcasts.PodcastItem
import io.reactivex.rxjava3.core.Single

interface IPodcastsRepo {

    fun searchPodcasts(searchQuery: String): Single<List<PodcastItem>>

    fun getPodcastData(href: String): Single<Podcast>

    fun getPodcastShow(showId: String): Single<Podcast>

    /**
     * Emits the number of stored shows updated.
     */
    fun updateSubscription(href: String, isSubscribed: Boolean): Single<Int>
}
