/*
 * Opens EpisodePositionsDao through dbModule in a new Koin graph. One test shows that inserting
 * the same episode id twice keeps only the later row. The other builds a version 3 database file
 * named globalplayer by hand, with the old radio tables, and shows its radio_positions row read
 * back as an EpisodePositionEntity after migration. Every DAO call goes through background, which
 * runs it on a new single thread and waits for the result.
 */
package com.global.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.global.db.EpisodePositionEntity
import com.global.db.dao.EpisodePositionsDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.Executors
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Job 59 keeps each episode's position in the app's database, as dbModule opens it. */
@RunWith(RobolectricTestRunner::class)
class GlobalPlayerDbTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Each call starts Koin, so it is called once per test; stopKoin in tearDown lets the next
     * test start again, since a second startKoin without a stop fails.
     */
    private fun positions(): EpisodePositionsDao =
        startKoin { androidContext(context); modules(dbModule) }.koin.get()

    /** Room refuses the main thread, as the app's callers do not use it. */
    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun episodePositionIsKeptAndReplacedBySavingAgain() {
        val dao = positions()
        background {
            assertNull(dao.getPosition("e1"))
            // Both rows use id "e1", so the second insert replaces the first: the lookup finds
            // position 2,000 and lastTimeListened 6, with no error and no second row.
            dao.insert(EpisodePositionEntity("e1", position = 1_000, duration = 60_000, lastTimeListened = 5))
            dao.insert(EpisodePositionEntity("e1", position = 2_000, duration = 60_000, lastTimeListened = 6))
        }
        assertEquals(EpisodePositionEntity("e1", 2_000, 60_000, 6), background { dao.getPosition("e1") })
    }

    @Test
    fun anInstalledVersionThreeDatabaseMigratesToTheCurrentSchemaKeepingItsPositions() {
        // The file is written before positions() opens it through dbModule, so the opener finds an
        // existing file; the parent directory is created because the databases directory may not
        // exist yet.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("globalplayer").apply { parentFile?.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `radio_subscriptions` (`SHOW_ID` TEXT NOT NULL, `EPISODE_ID` TEXT, `SCHEDULE_SHOW_ID` INTEGER NOT NULL, `BRAND` TEXT NOT NULL, `TITLE` TEXT NOT NULL, `IMAGE_URL` TEXT NOT NULL, PRIMARY KEY(`SHOW_ID`))")
            it.execSQL("CREATE TABLE `radio_positions` (`EPISODE_ID` TEXT NOT NULL, `EPISODE_POSITION` INTEGER NOT NULL, `EPISODE_DURATION` INTEGER NOT NULL, PRIMARY KEY(`EPISODE_ID`))")
            it.execSQL("INSERT INTO radio_positions VALUES (?, ?, ?)", arrayOf<Any>("old", 42_000L, 90_000L))
            // Version 3 is what makes the opener treat the file as that old schema and migrate it.
            it.version = 3
        }
        val dao = positions()
        // The migrated row keeps id "old", position 42,000 and duration 90,000; lastTimeListened,
        // which the old table lacked, reads as 0.
        assertEquals(EpisodePositionEntity("old", 42_000, 90_000, 0), background { dao.getPosition("old") })
    }
}
