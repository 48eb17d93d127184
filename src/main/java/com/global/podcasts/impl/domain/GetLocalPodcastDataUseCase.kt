/*
 * Loads, on the background scheduler, the stored show that the given episode belongs to and
 * converts it into a Podcast.
 */
package com.global.podcasts.impl.domain

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.podcasts.impl.toPodcastObject
import io.reactivex.rxjava3.core.Single

class GetLocalPodcastDataUseCase(
    private val podcastsDao: PodcastsDao,
    private val schedulers: SchedulerProvider
) {

    /**
     * Takes an episode id, not a show id; the DAO finds the owning show.
     */
    fun invoke(episodeId: String): Single<Podcast> =
        podcastsDao.loadShowByEpisodeId(episodeId).subscribeOn(schedulers.background).map { DownloadedShoDB -> DownloadedShoDB.toPodcastObject() }
}
