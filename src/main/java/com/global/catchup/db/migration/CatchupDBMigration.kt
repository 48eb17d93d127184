package com.global.catchup.db.migration

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.global.catchup.db.migration.workers.MigrateEpisodesWorker
import com.global.catchup.db.migration.workers.SubscribeWorker
import com.global.db.dao.legacy.RadioShowSubscriptionsDao
import com.global.db.migrations.custom.CustomDBMigration
import com.global.guacamole.storage.DataStore
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Moves the legacy radio downloads into the catch-up tables once: the legacy subscriptions map each
 * schedule show id to its catch-up show id; SubscribeWorker subscribes to those shows and hands the
 * same map on to MigrateEpisodesWorker.
 */
interface CatchupDBMigration : CustomDBMigration {

    class Impl(private val context: Context, private val dataStore: DataStore) : CatchupDBMigration, KoinComponent {

        private val radioShowSubscriptionsDao: RadioShowSubscriptionsDao by inject()

        override fun migrate() {
            // An unset flag reads as false, so the migration keeps running until the flag is
            // stored.
            if (dataStore[MIGRATED_KEY, false]) return
            // The legacy subscriptions load on the io scheduler; if the load fails, the flag stays
            // unset and the next call to migrate tries again.
            radioShowSubscriptionsDao.loadAll()
                .subscribeOn(Schedulers.io())
                .subscribe({ subscriptions ->
                    val convertedIds = Data.Builder()
                        .putAll(subscriptions.associate { it.scheduleShowId.toString() to it.showId })
                        .build()
                    // Keys are schedule show ids as text, so schedule show id 42 with show id abc
                    // is stored as "42" to abc. KEEP ignores this chain while one under the same
                    // name is still pending or running, and MigrateEpisodesWorker starts only
                    // after SubscribeWorker succeeds.
                    WorkManager.getInstance(context)
                        .beginUniqueWork(
                            WORK_NAME,
                            ExistingWorkPolicy.KEEP,
                            OneTimeWorkRequestBuilder<SubscribeWorker>().setInputData(convertedIds).build()
                        )
                        .then(OneTimeWorkRequestBuilder<MigrateEpisodesWorker>().build())
                        .enqueue()
                    // Set once the work is queued, not once it finishes, so a later call does not
                    // queue the chain again even if the workers fail.
                    dataStore.put(MIGRATED_KEY, true).subscribe()
                }, {})
        }
    }

    companion object {
        private const val WORK_NAME = "catchup_db_migration"
        private const val MIGRATED_KEY = "catchup_db_migrated"
    }
}
