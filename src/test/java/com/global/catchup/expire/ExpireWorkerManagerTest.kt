/*
 * Runs the catch-up expiry worker inside a started app. It seeds a show and two DONE episodes
 * backed by real files, one 8 days old and one 2 days old. It enqueues the worker directly, as a
 * one-time request, and polls until one row is left. The daily run that the start schedules may
 * race with this one, so the assertions only check the end state: the old row and its file are
 * gone, and the new ones remain.
 */
package com.global.catchup.expire

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.global.db.dao.catchup.CatchupEpisodeEntity
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowEntity
import com.global.guacamole.download.DownloadState
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import java.io.File
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 80: the app's start schedules the daily check that deletes catch-up episodes past their days, files first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class ExpireWorkerManagerTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    /**
     * Runs DAO calls on a separate thread and waits for them, keeping Room work off the main
     * thread.
     */
    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Builds a DONE episode of show s1 dated daysAgo before now. For example, 8 gives now minus 8
     * × 86,400,000 ms. filePath points at a real file so its deletion can be checked.
     */
    private fun episode(id: String, daysAgo: Int, file: File) = CatchupEpisodeEntity(
        id, "s1", Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo.toLong())), fileRemoteUrl = "",
        filePath = file.path, downloadState = DownloadState.DONE
    )

    @Test
    fun downloadedEpisodesOlderThanSevenDaysAreDeletedWithTheirFiles() {
        // single() also requires that exactly one work item exists under the unique name
        // catchup_expire.
        val workManager = WorkManager.getInstance(started.app)
        // The start schedules the daily check, whose first run may already be under way.
        assertTrue(workManager.getWorkInfosForUniqueWork("catchup_expire").get().single().state in setOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING))
        val dao = GlobalContext.get().get<CatchupEpisodesDao>()
        // Both files exist before the run, so a false exists() afterwards shows that the worker
        // deleted the file.
        val old = File(started.app.filesDir, "old.mp3").apply { writeText("ID3") }
        val new = File(started.app.filesDir, "new.mp3").apply { writeText("ID3") }
        background {
            // Show s1 is stored in the same call as the old episode, so both episodes belong to a
            // stored show.
            dao.insert(CatchupShowEntity("s1", "Breakfast", "", "", 1, "Heart", "", 1, "Heart"), episode("old", 8, old))
            dao.insert(episode("new", 2, new))
        }

        // The day's run of the scheduled check, as WorkManager starts it.
        workManager.enqueue(OneTimeWorkRequest.from(ExpireWorkerManager.ExpireWorker::class.java))
        // The poll waits for exactly one row left. A run that deleted both rows, or neither, never
        // meets it.
        idleUntil { background { dao.loadByEpisodesIds(listOf("old", "new")).blockingGet() }.size == 1 }

        // The result is ["new"] only if the 2-day-old episode survived and the 8-day-old one did
        // not.
        assertEquals(listOf("new"), background { dao.loadByEpisodesIds(listOf("old", "new")).blockingGet() }.map { it.episodeId })
        assertFalse(old.exists())
        assertEquals(true, new.exists())
    }
}
