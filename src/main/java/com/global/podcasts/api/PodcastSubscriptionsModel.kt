/*
 * Stores the shows the user follows and their episodes from sync, changes a follow through the
 * sync service, and answers whether a show is followed, either once or as a stream.
 */
package com.global.podcasts.api

import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.podcasts.api.models.PodcastEpisodeSyncItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The podcasts the user follows: stored from sync updates, subscribed through the sync service.
 */
interface PodcastSubscriptionsModel {

    fun saveShows(shows: List<Podcast>)

    fun saveEpisodes(newEpisodes: List<PodcastEpisodeSyncItem>)

    fun subscribeTo(podcastId: String): Single<UpdatesResponse>

    fun unsubscribeFrom(podcastId: String): Single<UpdatesResponse>

    fun isSubscribed(href: String): Single<Boolean>

    /**
     * Keyed by href, while subscribeTo and unsubscribeFrom take a podcast id.
     */
    fun isSubscribedObservable(href: String): Observable<Boolean>
}
