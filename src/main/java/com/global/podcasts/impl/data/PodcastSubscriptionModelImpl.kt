/*
 * Keeps a local store of podcast shows and episodes and reads back follow state, while follow and
 * unfollow requests go to the sync manager. Shows are written to the DAO straight away. Each
 * episode write runs as its own background chain, which first needs its parent show from the DAO
 * or, failing that, from the repository. Follow state is read from the DAO by href, either once or
 * as a stream.
 */
package com.global.podcasts.impl.data

import com.global.corecontracts.home.IPodcastsRepo
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.db.dao.podcast.PodcastShowsEntity
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.subsync.RevisionType
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.logger.api.android_logger.Logger
import com.global.podcasts.api.PodcastSubscriptionsModel
import com.global.podcasts.api.models.PodcastEpisodeSyncItem
import com.global.subsync.sync.SyncManager

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal class PodcastSubscriptionModelImpl(
    private val syncManager: SyncManager,
    private val podcastShowDao: PodcastsDao,
    private val podcastRepo: IPodcastsRepo,
    private val schedulersProvider: SchedulerProvider
) : PodcastSubscriptionsModel {

    override fun saveShows(shows: List<Podcast>) {
        // Each show maps to a one-element list that is flattened back, so the logged count equals
        // shows.size, and an empty list logs 0.
        shows.map { show ->
            listOf(show.toShowEntity())
        }.flatten().run {
            forEach {
                podcastShowDao.insertOrUpdate(it)
            }
            LOG.d("Inserted/updated ${this.size} podcasts")
        }
    }

    override fun saveEpisodes(newEpisodes: List<PodcastEpisodeSyncItem>) {
        // Each episode gets its own subscription with no order between them, and the method
        // returns before any insert has run.
        newEpisodes.forEach { newEpisode ->
            val episodeEntity = newEpisode.toPodcastEpisodeEntity()
            podcastShowDao.loadShowById(newEpisode.showId)
                // Show not stored locally: fetch it from the repository instead
                .onErrorResumeNext {
                    fetchShow(newEpisode.showId)
                }
                .flatMapCompletable { show ->
                    Completable.fromAction {
                        // Writing the show along with the episode also stores any show fetched
                        // from the repository. An error in loading, fetching or inserting is
                        // dropped by onErrorComplete, so that episode is simply not saved.
                        podcastShowDao.insert(show, episodeEntity)
                    }
                }
                .onErrorComplete()
                .subscribeOn(schedulersProvider.background)
                .subscribe()
        }
    }

    private fun fetchShow(showId: String): Single<PodcastShowsEntity> {
        return podcastRepo.getPodcastShow(showId).map { show -> show.toShowEntity() }
    }

    /**
     * Both calls only go through the sync manager under the PODCAST revision type; the local show
     * row is not touched here.
     */
    override fun subscribeTo(podcastId: String): Single<UpdatesResponse> =
        syncManager.subscribeTo(RevisionType.PODCAST, podcastId)

    override fun unsubscribeFrom(podcastId: String): Single<UpdatesResponse> =
        syncManager.unsubscribeFrom(RevisionType.PODCAST, podcastId)

    override fun isSubscribed(href: String): Single<Boolean> {
        return podcastShowDao.loadShowByHref(href)
            .subscribeOn(schedulersProvider.background)
            .map { show: PodcastShowsEntity -> show.isSubscribed }
            .defaultIfEmpty(false)
    }

    /**
     * An href with no stored show reads as not followed until the show is stored.
     */
    override fun isSubscribedObservable(href: String): Observable<Boolean> {
        // The single value from isSubscribed comes first, then each change to the stored show.
        // distinctUntilChanged drops repeats, so false followed by a stored show that is not
        // followed emits false only once.
        return isSubscribed(href).toObservable()
            .concatWith(podcastShowDao.showByHref(href).map { it.isSubscribed })
            .distinctUntilChanged()
            .subscribeOn(schedulersProvider.background)
    }

    companion object {
        private val LOG = Logger.FACTORY.create(PodcastSubscriptionsModel::class)
    }
}
