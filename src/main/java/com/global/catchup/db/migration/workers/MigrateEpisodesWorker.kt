/*
 * A WorkManager job that copies downloaded episodes from the legacy downloads store into the
 * catchup episodes table. Its input data maps legacy show ids to converted ids: the keys select
 * which downloads to fetch, and each value becomes the converted id of that show's new episode
 * rows. The fetched downloads are converted, saved through the DAO, logged, and reported to
 * analytics as success or error.
 */
package com.global.catchup.db.migration.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.global.catchup.CatchUpAnalytics
import com.global.db.ShowDownload
import com.global.db.dao.catchup.CatchupEpisodeEntity
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.utils.rx3.toRx2Single
import com.global.logger.api.android_logger.Logger
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MigrateEpisodesWorker(context: Context, params: WorkerParameters) :
    RxWorker(context, params), KoinComponent {

    private companion object {
        private val LOG = Logger.FACTORY.create("MIG-", MigrateEpisodesWorker::class)
    }

    override fun createWork(): Single<Result> {
        val analytics: CatchUpAnalytics by inject()
        val downloadsModel: IDownloadsModel by inject()
        val catchupEpisodesDao: CatchupEpisodesDao by inject()
        // Keys are looked up by each download's scheduleShowId as a string, so they must use that
        // same string form.
        val convertedIdsMap = inputData.keyValueMap

        return downloadsModel.getDownloadedEpisodes(convertedIdsMap.toList().map { it.first })
            .toRx2Single()
            .doOnSuccess { LOG.d("Retrieved ${it.size} downloaded episodes from the legacy table") }
            .map { downloadedEpisodes ->
                val episodes = convertToCatchupEpisodesList(catchupEpisodesDao , downloadedEpisodes, convertedIdsMap)
                // The first element is the list saveEpisodes returned, and the next log counts it.
                Pair(episodes, downloadedEpisodes)
            }.doOnSuccess { LOG.i("Migrated ${it.first.size} episodes to the new catchup episodes table") }
            .map {
                Result.success()
            }.doOnSuccess {
                analytics.migrationSuccess()
            }.doOnError {
                // This only reports the error, which still reaches the worker.
                analytics.migrationError(it.message)
            }
    }

    /**
     * Each show's map value must be a String, or the cast throws and the migration errors.
     */
    private fun convertToCatchupEpisodesList(dao: CatchupEpisodesDao, episodes: List<ShowDownload>, convertedIdsMap: Map<String, Any?>): List<Long> {
        return episodes.mapNotNull { download ->
            CatchupEpisodeEntity(
                download.episode.episodeId,
                convertedIdsMap[download.show.scheduleShowId.toString()] as String,
                download.episode.airtime,
                fileRemoteUrl = download.episode.remoteUrl,
                filePath = download.episode.filePath,
                downloadManagerId = download.episode.downloadManagerId,
                downloadState = download.episode.downloadState,
                downloadDate = download.episode.downloadTime
            )
        }.let { dao.saveEpisodes(it) }
    }
}
