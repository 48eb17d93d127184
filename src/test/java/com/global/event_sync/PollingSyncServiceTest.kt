/*
 * Tests the event-sync service against a local backend server that records every request it gets.
 * Each test calls startSync with a uid, which starts the global Koin context. It then takes
 * SyncService and SyncHistoryDao from it and checks three things: the requests the backend logged,
 * the sync key stored for the content progress topic, and the positions stored from the pulled
 * events. Reads from the history DAO and the positions DAO go through background. waitFor covers
 * the first pull, which the service starts by itself when it is created. tearDown stops Koin so
 * that the next test can start it again.
 */
package com.global.event_sync

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.global.db.dao.EpisodePositionsDao
import com.global.event_sync.domain.sync_service.SyncService
import com.global.event_sync.platform.SyncHistoryDao
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer
import java.io.File
import java.util.concurrent.Executors

/** Job 124: event sync pulls the user's events from the backend and keeps its place per topic. */
@RunWith(RobolectricTestRunner::class)
class PollingSyncServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance for each test, so each test gets its own started server and its
     * own request log.
     */
    private val backend = BackendServer().start()
    private val topic = "User.ContentProgress"

    @After
    fun tearDown() {
        // startKoin fails while a global Koin context is already running, so stopping it here lets
        // the next test call startSync.
        stopKoin()
        backend.close()
    }

    private fun start(uid: String): Koin = startSync(context, backend, uid)

    /** The requests of the content progress topic and its consumer (the dependency keys' topic is pulled too). */
    private val BackendServer.asked get() = requests.toList().filterNot { "/DependencyKeys.Changes" in it }

    /**
     * Runs the block on a new single-thread executor and blocks until its result comes back; a
     * thrown exception surfaces from get wrapped in an ExecutionException.
     */
    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun theServiceStartsByPullingEveryEventAndTheNextPollAsksOnlyForWhatCameAfterTheStoredKey() {
        val koin = start("u1")
        // Getting the service is what starts its first pull; the history entry for the topic
        // appears once that pull has stored a key.
        val service = koin.get<SyncService>()
        val history = koin.get<SyncHistoryDao>()
        waitFor { background { history.get(topic) } != null }

        // The second pull sends the stored key "2", and the key is unchanged afterwards.
        service.syncNow().blockingAwait()

        assertEquals("2", background { history.get(topic)?.syncKey })
        assertEquals(
            listOf("GET /users/u1/events/$topic?sync_key=", "GET /users/u1/events/$topic?sync_key=2"),
            backend.asked
        )
        // The events were consumed: the progress made on the other device is stored here.
        assertEquals(600_000L, background { koin.get<EpisodePositionsDao>().getPosition("p1e1")?.position })
    }

    @Test
    fun nothingIsPulledForASignedOutUser() {
        // An empty uid is how these tests mean a signed-out user: no request is sent and no key is
        // stored.
        val koin = start("")

        koin.get<SyncService>().syncNow().blockingAwait()

        assertEquals(emptyList<String>(), backend.asked)
        assertEquals(null, background { koin.get<SyncHistoryDao>().get(topic) })
    }

    /**
     * Checks every 50 ms for up to ten seconds and returns quietly on timeout, so a stall shows up
     * as the next assertion failing.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    @Test
    fun comingToTheForegroundPollsAtOnce() {
        val koin = start("u1")
        koin.get<SyncService>()
        waitFor { background { koin.get<SyncHistoryDao>().get(topic) } != null }

        // Setting up an activity brings the app to the foreground; the second request for the
        // topic must come from that alone, since syncNow is never called.
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        waitFor { backend.asked.size == 2 }

        assertEquals("GET /users/u1/events/$topic?sync_key=2", backend.asked.last())
    }

    @Test
    fun aBatchThatFailsToApplyKeepsTheKeySoTheNextPollAsksForItAgain() {
        // The server also holds progress for content whose duration it no longer knows.
        val data = JsonParser.parseString(File("stubs/standin/backend/backend.json").readText()).asJsonObject
        // Adds an event whose duration_ms is 0 to a copy of the backend data, so applying the
        // batch fails on the content "gone".
        data.getAsJsonObject("events").getAsJsonArray(topic).add(JsonParser.parseString(
            "{\"name\":\"content_progress_event\",\"payload\":{\"content_id\":\"gone\",\"position_ms\":1,\"duration_ms\":0,\"timestamp_ms\":1765000200000}}"
        ))
        val file = File.createTempFile("backend", ".json").apply { writeText(data.toString()) }
        val server = BackendServer(file).start()
        try {
            // Koin is started here through startSync, so the DAO below is read from GlobalContext.
            val service = startSync(context, server, "u1").get<SyncService>()
            // Two entries mean the automatic first pull and its duration lookup for "gone".
            waitFor { server.asked.size == 2 }

            service.syncNow().blockingAwait()

            // No key is stored, so both pulls ask with an empty sync_key and each looks up the
            // duration of "gone" again.
            assertEquals(null, background { GlobalContext.get().get<SyncHistoryDao>().get(topic) })
            assertEquals(
                listOf("GET /users/u1/events/$topic?sync_key=", "GET /episodes/gone/duration", "GET /users/u1/events/$topic?sync_key=", "GET /episodes/gone/duration"),
                server.asked
            )
        } finally {
            server.close()
        }
    }
}
