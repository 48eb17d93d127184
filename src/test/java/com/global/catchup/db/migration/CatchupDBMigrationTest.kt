/*
 * Checks that a restart of the app moves a legacy radio download into the catch-up tables and
 * follows its show again. The test first waits for the first start's migration work to finish and
 * then clears the migrated flag. It seeds a legacy subscription and a finished download, then
 * stops Koin and calls onCreate again so the migration runs on that data. It then polls the
 * catch-up episode table and checks the moved row, the request log of the test backend, and the
 * stored show.
 */
package com.global.catchup.db.migration

import androidx.work.WorkManager
import com.global.db.RadioShowSubscription
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.db.dao.legacy.RadioShowSubscriptionsDao
import com.global.db.dao.podcast.PodcastEpisodesEntity
import com.global.db.dao.podcast.PodcastShowsEntity
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.global.guacamole.storage.DataStore
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import java.util.Date
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 81: at the start after an update, the legacy radio downloads move under their catch-up show, which is followed again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class CatchupDBMigrationTest {

    /**
     * Runs the block on its own single-thread executor and blocks until the result is ready, so
     * Room calls stay off the Robolectric main thread. Room refuses main-thread queries by
     * default. An exception thrown in the block comes back wrapped in an ExecutionException.
     */
    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * JUnit builds a new instance for each test method, so each test gets its own started app, and
     * tearDown closes it.
     */
    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theStartMovesTheLegacyDownloadsToTheirFollowedCatchUpShow() {
        // The app as an older version left it: a followed radio show and its download in the legacy tables, and no
        // migration run yet (these first starts found nothing to move).
        val settings = GlobalContext.get().get<DataStore>()
        // The flag and the finished work are both awaited, so no first run is still going when the
        // flag is reset below. If no migration work was ever enqueued, all{} on the empty list is
        // true and only the flag counts.
        idleUntil { settings["catchup_db_migrated", false] &&
            WorkManager.getInstance(started.app).getWorkInfosForUniqueWork("catchup_db_migration").get().all { it.state.isFinished } }
        // blockingAwait makes the write land before the legacy rows are seeded and the app
        // restarts, so the next start sees the flag as false.
        settings.put("catchup_db_migrated", false).blockingAwait()
        background {
            // The 42 here matches scheduleShowId = 42 on the legacy show below, and the assertion
            // expects the moved episode under s1.
            GlobalContext.get().get<RadioShowSubscriptionsDao>().insert(RadioShowSubscription("s1", null, 42, "Heart", "Breakfast", ""))
            // The DONE state and the file path are the values the moved row must keep unchanged.
            GlobalContext.get().get<PodcastsDao>().insert(
                PodcastShowsEntity(scheduleShowId = 42, showId = "legacy42", title = "Breakfast", showType = ShowType.RADIO, episodeImage = ""),
                PodcastEpisodesEntity(fkShowId = 0, episodeId = "e1", airtime = Date(), title = "Monday", remoteUrl = "https://media/e1",
                    downloadState = DownloadState.DONE, filePath = "/files/e1.mp3", episodeImage = "", universalLink = "")
            )
        }

        // The updated app starts.
        stopKoin()
        // The DAO is fetched after this call, so it comes from the Koin graph of the restarted
        // app.
        started.app.onCreate()
        val episodes = GlobalContext.get().get<CatchupEpisodesDao>()
        idleUntil { background { episodes.loadByEpisodesIds(listOf("e1")).blockingGet() }.isNotEmpty() }

        // single() fails the test if the id matches no row or more than one.
        val moved = background { episodes.loadByEpisodesIds(listOf("e1")).blockingGet() }.single()
        assertEquals(Triple("s1", "/files/e1.mp3", DownloadState.DONE), Triple(moved.showId, moved.filePath, moved.downloadState))
        // The request log is the failure message, so a miss shows every request that was actually
        // made.
        assertTrue(started.backend.requests.toString(), "POST /subscriptions/SHOW" in started.backend.requests)
        // A missing show gives null through ?., which fails against true instead of throwing.
        assertEquals(true, background { GlobalContext.get().get<CatchupShowsDao>().getShowById("s1") }?.isSubscribed)
    }
}
