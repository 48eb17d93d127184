/*
 * Keeps the local show table in step with remote podcast data while serving it. A fetch by href or
 * ID maps the remote podcast to a show entity and carries over the stored key and subscription
 * flag. It writes the entity back only if it changed, and local failures still yield the remote
 * result. If the href fetch itself fails, stored show and episode rows are rebuilt into a podcast.
 */
package com.global.podcasts.impl.data

import com.global.corecontracts.home.IPodcastsRepo
import com.global.db.dao.podcast.PodcastEpisodesEntity
import com.global.db.dao.podcast.PodcastShowsEntity
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.guacamole.data.bff.podcasts.PodcastItem
import com.global.guacamole.data.bff.podcasts.PodcastsApi
import com.global.guacamole.utils.time.TimeUtils
import com.global.podcasts.impl.toPodcast
import com.global.podcasts.impl.toPodcastEpisodes
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class PodcastsRepo(private val podcastsApi: PodcastsApi,
                   internal val db: PodcastsDao,
                   private val timeUtils: TimeUtils) : IPodcastsRepo {

    override fun searchPodcasts(searchQuery: String): Single<List<PodcastItem>> {
        return podcastsApi.searchPodcasts(searchQuery)
    }

    override fun getPodcastData(href: String): Single<Podcast> {
        return podcastsApi.podcast(href)
                .flatMap { remote ->
                    db.loadShowByHref(href).toSingle()
                            .flatMap { localEntity ->
                                val entity = remote.toShowEntity()
                                        .copy(pkId = localEntity.pkId, isSubscribed = localEntity.isSubscribed)
                                // Because pkId and isSubscribed come from the stored row, only
                                // fields taken from the remote podcast can make the two differ;
                                // the update then emits the remote podcast, not the write result.
                                if (localEntity != entity) {
                                    db.updateAsSingle(entity).map { remote }
                                } else {
                                    Single.just(remote)
                                }
                            }
                            .onErrorResumeNext(Function { Single.just(remote) })
                }
                .onErrorResumeNext(Function { getOfflinePodcastData(href, it) })
    }

    /**
     * Returns a podcast by show ID, updating the locally stored show when the remote data differs.
     * */
    override fun getPodcastShow(showId: String): Single<Podcast> {
        // Uses the same change check as getPodcastData, but with no offline fallback, so a failing
        // API call reaches the subscriber.
        return podcastsApi.podcastShow(showId)
                .flatMap { remote ->
                    db.loadShowById(showId)
                            .flatMap { localEntity ->
                                val entity = remote.toShowEntity()
                                        .copy(pkId = localEntity.pkId, isSubscribed = localEntity.isSubscribed)
                                if (localEntity != entity) {
                                    db.updateAsSingle(entity).map { remote }
                                } else {
                                    Single.just(remote)
                                }
                            }
                            .onErrorResumeNext(Function { Single.just(remote) })
                }
    }

    fun getOfflinePodcastData(href: String, sourceThrowable: Throwable): Single<Podcast> {
        return db.loadShowAndEpisodesByShowHref(href)
                .flatMap { downloads ->
                    if (downloads.isEmpty())
                        // With nothing stored, the caller sees the original remote error rather
                        // than an empty podcast.
                        Single.error(sourceThrowable)
                    else {
                        // Each row pairs the show with one episode, so the show is read from the
                        // first row.
                        val show = downloads.first().show
                        val episodes = downloads.map { it.episode }.toList()
                        Single.just(ShowWithEpisodes(show, episodes))
                    }
                }
                .map {
                    it.showEntity.toPodcast(it.episodes.toPodcastEpisodes(timeUtils))
                }
    }

    override fun updateSubscription(href: String, isSubscribed: Boolean): Single<Int> {
        // A show not stored yet (followed from its page) is fetched and stored.
        return db.loadShowByHref(href)
                .switchIfEmpty(podcastsApi.podcast(href).map { it.toShowEntity() })
                .map { entity ->
                    db.insertOrUpdate(entity.copy(isSubscribed = isSubscribed))
                    // The emitted count is 1 whenever the entity has been passed to
                    // insertOrUpdate.
                    1
                }
    }

    data class ShowWithEpisodes(var showEntity: PodcastShowsEntity, var episodes: List<PodcastEpisodesEntity>)

}
