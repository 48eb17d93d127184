/*
 * Reads a stored episode from the local podcasts database on the background scheduler and returns
 * it as a domain Episode only when its download has finished.
 */
package com.global.podcasts.impl.domain

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.download.DownloadState
import com.global.guacamole.utils.time.TimeUtils
import com.global.podcasts.api.models.Episode
import com.global.podcasts.impl.toEpisode
import io.reactivex.rxjava3.core.Single
import java.util.NoSuchElementException

class GetLocalEpisodeDataUseCase(
    private val podcastsDao: PodcastsDao,
    private val schedulers: SchedulerProvider,
    private val timeUtils: TimeUtils
) {


    fun invoke(episodeId: String): Single<Episode> =
        podcastsDao.loadEpisodeById(episodeId).subscribeOn(schedulers.background).map { episodeDB ->
            if(episodeDB.downloadState != DownloadState.DONE) {
                // Throwing inside map makes the Single fail with this error, so a partly
                // downloaded episode is never returned.
                throw NoSuchElementException("Episode data not available")
            } else {
                episodeDB.toEpisode(timeUtils)
            }
        }
}
