/*
 * Removes expired catch-up episodes through WorkManager. Constructing Impl enqueues ExpireWorker
 * as unique periodic work. Each run loads the episodes the DAO reports expired for DAYS_TO_EXPIRE,
 * deletes each by id through the downloads model as a RADIO show, logs the count and returns a
 * Result to WorkManager.
 */
package com.global.catchup.expire

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.global.core.schedule.utils.EpisodeUtils
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.logger.api.android_logger.Logger
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Deletes catch-up episodes, and their downloads, once they are older than
 * EpisodeUtils.DAYS_TO_EXPIRE days. Being created schedules the daily check.
 */
interface ExpireWorkerManager {

    class Impl(context: Context) : ExpireWorkerManager {
        init {
            // One request every 24 hours under WORK_NAME. KEEP leaves an already enqueued request
            // untouched, so building Impl again does not restart its schedule.
            val request = PeriodicWorkRequestBuilder<ExpireWorker>(EXPIRE_INTERVAL_HOURS, TimeUnit.HOURS).build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }

    class ExpireWorker(context: Context, params: WorkerParameters) : Worker(context, params), KoinComponent {

        /**
         * Both come from Koin on first use, since WorkManager builds the worker with only a
         * context and parameters.
         */
        private val catchupEpisodesDao: CatchupEpisodesDao by inject()
        private val downloadsModel: IDownloadsModel by inject()

        // Runs on WorkManager's background executor, so it may wait for the database.
        override fun doWork(): Result =
            catchupEpisodesDao.loadExpiredEpisodes(EpisodeUtils.DAYS_TO_EXPIRE)
                .map { episodes ->
                    episodes.forEach {
                        // Deletes the file, then the episode's row.
                        downloadsModel.delete(it.episodeId, ShowType.RADIO)
                    }
                    LOG.d("Deleted ${episodes.size} expired catch-up episodes")
                    Result.success()
                }
                .onErrorReturnItem(Result.retry())
                .blockingGet()
    }

    companion object {
        private const val WORK_NAME = "catchup_expire"
        private const val EXPIRE_INTERVAL_HOURS = 24L
        private val LOG = Logger.FACTORY.create(ExpireWorkerManager::class)
    }
}
