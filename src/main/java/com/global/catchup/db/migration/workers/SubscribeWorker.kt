package com.global.catchup.db.migration.workers

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.global.catchup.CatchUpAnalytics
import com.global.guacamole.data.bff.subsync.RevisionType
import com.global.guacamole.utils.rx3.toRx2Single
import com.global.logger.api.android_logger.Logger
import com.global.subsync.sync.SyncManager
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscribeWorker(context: Context,
                      params: WorkerParameters) : RxWorker(context, params), KoinComponent {

    @SuppressLint("CheckResult")
    override fun createWork(): Single<Result> {
        val analytics: CatchUpAnalytics by inject()
        val syncManager: SyncManager by inject()

        // Only values are read, keys are ignored; each value is cast to String, so any non-String
        // input value throws here.
        val showIds = inputData.keyValueMap.values.map { it as String }

        // With no ids the sync manager is never called and the worker still succeeds, passing its
        // input on unchanged.
        return if (showIds.isNotEmpty()) {
            // On success the input data becomes the output, so chained workers receive the same
            // show ids. Errors are logged and reported to analytics, then still fail the Single.
            // The sync that follows stores the shows, which the migrated episodes belong to.
            syncManager.subscribeTo(RevisionType.SHOW, showIds)
                    .flatMap { syncManager.sync().onErrorComplete().toSingleDefault(it) }
                    .toRx2Single()
                    .doOnSubscribe { LOG.d("Subscribing to ${showIds.size} catchup shows: ${showIds.joinToString()}") }
                    .doOnSuccess { LOG.i("Subscribed to catchup shows successfully") }
                    .map { Result.success(inputData) }
                    .doOnError { error -> LOG.e("Error while subscribing to catchup shows"); analytics.migrationError(error.message) }
        } else {
            Single.just(Result.success(inputData))
                    .doOnSuccess { LOG.i("No need to subscribe to any shows") }
        }
    }

    private companion object {
        val LOG = Logger.FACTORY.create("MIG-", SubscribeWorker::class)
    }
}
