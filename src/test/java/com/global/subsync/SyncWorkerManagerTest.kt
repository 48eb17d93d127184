/*
 * Signs a listener in and waits until the unique work named subsync is enqueued. It then posts a
 * subscription straight to the backend, as another device would, and enqueues a single run of
 * SyncWorker itself. The test passes once the DAO's subscribed shows include p1.
 */
package com.global.subsync

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.global.db.dao.podcast.PodcastsDao
import com.global.subsync.sync.SyncWorkerManager
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.signIn
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 125: signing in schedules the background sync, whose run brings a podcast followed elsewhere into the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class SyncWorkerManagerTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theScheduledSyncBringsInAPodcastFollowedOnAnotherDevice() {
        started.signIn("listener@example.com")
        val workManager = WorkManager.getInstance(started.app)
        // The list must be exactly one ENQUEUED entry, so a second scheduling or an already
        // finished run would fail the comparison.
        idleUntil { workManager.getWorkInfosForUniqueWork("subsync").get().map { it.state } == listOf(WorkInfo.State.ENQUEUED) }

        // The listener follows a podcast on another device.
        OkHttpClient().newCall(Request.Builder().url(started.backend.url + "subscriptions/PODCAST").post("[\"p1\"]".toRequestBody()).build())
            .execute().close()
        // The sync's next run, as WorkManager starts it.
        workManager.enqueue(OneTimeWorkRequest.from(SyncWorkerManager.SyncWorker::class.java))

        val dao = GlobalContext.get().get<PodcastsDao>()
        // The DAO read goes through a separate thread, off the thread the test runs on, and get()
        // blocks until that thread returns its answer to idleUntil.
        idleUntil { Executors.newSingleThreadExecutor().submit<Boolean> { dao.loadSubscribedShowsAsFlowable().blockingFirst().any { it.showId == "p1" } }.get() }
    }
}
