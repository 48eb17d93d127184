/*
 * Copies each catch-up show's brand id and name into its station columns where STATION_NAME
 * matches the bound argument. A boolean under MIGRATED_KEY in DataStore guards it, and the work
 * runs on the IO scheduler.
 */
package com.global.catchup.db.migration

import android.content.Context
import com.global.database.GlobalPlayerDb
import com.global.db.migrations.custom.CustomDBMigration
import com.global.guacamole.storage.DataStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Fills in the station of the catch-up shows stored before STATION_ID and STATION_NAME existed
 * (schema 15): a show's station is its brand. Runs once.
 */
interface CatchupShowStationNameDBMigration : CustomDBMigration {

    class Impl(private val context: Context, private val dataStore: DataStore) :
        CatchupShowStationNameDBMigration, KoinComponent {

        private val db: GlobalPlayerDb by inject()

        override fun migrate() {
            if (dataStore[MIGRATED_KEY, false]) return
            // The flag is written only after the UPDATE completes, because andThen subscribes to
            // put only then. A failing UPDATE leaves the flag unset, so a later migrate() runs it
            // again. migrate() itself returns before either step has run.
            Completable.fromAction {
                db.openHelper.writableDatabase.execSQL(
                    "UPDATE catchup_shows SET STATION_ID = BRAND_ID, STATION_NAME = BRAND_NAME WHERE STATION_NAME = ?",
                    arrayOf<Any>("")
                )
            }
                .andThen(dataStore.put(MIGRATED_KEY, true))
                .subscribeOn(Schedulers.io())
                .subscribe({}, {})
        }
    }

    companion object {
        private const val MIGRATED_KEY = "catchup_show_station_name_migrated"
    }
}
