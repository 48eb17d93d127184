/*
 * Starts a local backend and, through startSync, a Koin graph for user "u1". The test stores one
 * episode position locally, runs one sync and then reads progress for two episodes. p1e1, stored
 * here at 900000 of 1800000 ms, must keep that position against the server's older progress. p2e1,
 * known only to the server, must take its 60000 of 3600000 ms. tearDown stops Koin and closes the
 * backend.
 */
package com.global.playback_progress

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.event_sync.domain.sync_service.SyncService
import com.global.event_sync.startSync
import com.global.playback_progress.domain.EpisodePositionsRepository
import com.global.playback_progress.domain.GetEpisodeProgressUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer
import java.util.concurrent.Executors

/**
 * Job 59: a position stored while listening here is kept against older progress from the user's
 * other devices, and newer server progress is consumed into the database.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackProgressSyncTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun aPositionListenedHereOutlivesOlderServerProgressWhileOtherEpisodesTakeTheServers() {
        val koin = startSync(context, backend, "u1")
        val positions = koin.get<EpisodePositionsRepository>()
        // The insert runs on its own single-thread executor, and get() waits for it to complete
        // before the sync starts.
        Executors.newSingleThreadExecutor().submit { positions.insertEpisodePosition("p1e1", 900_000, 1_800_000).blockingAwait() }.get()

        // One blocking sync, so the reads below see its result.
        koin.get<SyncService>().syncNow().blockingAwait()

        val progress = koin.get<GetEpisodeProgressUseCase>()
        assertEquals(900_000L, progress("p1e1", 0).blockingFirst().positionMs)
        // Position and duration are compared as one pair.
        assertEquals(60_000L to 3_600_000L, progress("p2e1", 0).blockingFirst().let { it.positionMs to it.durationMs })
    }
}
