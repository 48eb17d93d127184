package com.global.event_sync

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.db.dao.EpisodePositionsDao
import com.global.event_sync.domain.sync_service.SyncService
import com.global.event_sync.platform.SyncHistoryDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer
import java.util.concurrent.Executors

/** Job 124: event sync pulls the user's events from the backend and keeps its place per topic. */
@RunWith(RobolectricTestRunner::class)
class PollingSyncServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val topic = "User.ContentProgress"

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun start(uid: String): Koin = startSync(context, backend, uid)

    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun theServiceStartsByPullingEveryEventAndTheNextPollAsksOnlyForWhatCameAfterTheStoredKey() {
        val koin = start("u1")
        val service = koin.get<SyncService>()
        val history = koin.get<SyncHistoryDao>()
        val deadline = System.currentTimeMillis() + 10_000
        while (background { history.get(topic) } == null && System.currentTimeMillis() < deadline) Thread.sleep(50)

        service.syncNow().blockingAwait()

        assertEquals("2", background { history.get(topic)?.syncKey })
        assertEquals(
            listOf("GET /users/u1/events/$topic?sync_key=", "GET /users/u1/events/$topic?sync_key=2"),
            backend.requests.toList()
        )
        // The events were consumed: the progress made on the other device is stored here.
        assertEquals(600_000L, background { koin.get<EpisodePositionsDao>().getPosition("p1e1")?.position })
    }

    @Test
    fun nothingIsPulledForASignedOutUser() {
        val koin = start("")

        koin.get<SyncService>().syncNow().blockingAwait()

        assertEquals(emptyList<String>(), backend.requests.toList())
        assertEquals(null, background { koin.get<SyncHistoryDao>().get(topic) })
    }
}
