package com.global.subsync.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.global.guacamole.playback.ISyncWorkerManager
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Syncs subscriptions in the background, every SYNC_INTERVAL_HOURS while online.
 */
class SyncWorkerManager(
    private val context: Context,
    private val syncManager: SyncManager
) : ISyncWorkerManager {

    /**
     * Syncs once now, then keeps an already scheduled sync rather than starting the period again.
     */
    override fun startAutoFetch() {
        syncManager.sync().onErrorComplete().subscribe()
        val request = PeriodicWorkRequestBuilder<SyncWorker>(SYNC_INTERVAL_HOURS, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    /**
     * Runs on WorkManager's background executor, so it may wait for the sync.
     */
    class SyncWorker(context: Context, params: WorkerParameters) : Worker(context, params), KoinComponent {

        private val syncManager: SyncManager by inject()

        override fun doWork(): Result =
            syncManager.sync()
                .toSingleDefault(Result.success())
                .onErrorReturnItem(Result.retry())
                .blockingGet()
    }

    private companion object {
        const val WORK_NAME = "subsync"
        const val SYNC_INTERVAL_HOURS = 1L
    }
}
