/*
 * Exercises the app's IDownloadsModel against Room, the shadowed system DownloadManager and a
 * local BackendServer inside a started app. Each test calls download, then uses waitFor to poll
 * the DAO off the main thread. Polling stops once the row exists and its downloadManagerId names a
 * request the shadow holds, since both appear some time after download returns. Completion is then
 * simulated through finishDownload or a raw ACTION_DOWNLOAD_COMPLETE broadcast. The tests check
 * the stored state, the notification, deletion, and the retry of a download that never started.
 */
package com.sylerio.guacamole.mydownloads.models

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Intent
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.brand.BrandDescription
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.EpisodeDownloadItem
import com.global.guacamole.download.ShowDownloadItem
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.storage.Preferences
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.global.navigation.links.ShowDetailLink
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.finishDownload
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.main.views.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendServer
import java.util.Date
import java.util.concurrent.Executors

/**
 * Jobs 65, 66, 77, 84 and 85: the app's downloads model stores episode downloads in Room and runs them through the
 * system DownloadManager; its completion broadcast reaches the app's receiver, which stores it and notifies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class DownloadsModelTest {

    /**
     * Declared first: the fields after it read GlobalContext during construction, so the app must
     * already be started.
     */
    private val started = StartedApp()
    private val context = started.app
    private val backend = started.backend
    private val koin = GlobalContext.get()

    private val podcastsDao = koin.get<PodcastsDao>()
    private val catchupEpisodesDao = koin.get<CatchupEpisodesDao>()
    private val model = koin.get<IDownloadsModel>()
    /**
     * The Robolectric shadow of the system DownloadManager. getRequest gives null for an id it
     * does not hold, which the polls and the delete check rely on.
     */
    private val manager = shadowOf(context.getSystemService(DownloadManager::class.java))

    @After
    fun tearDown() = started.close()

    /**
     * Runs DAO reads and writes on a fresh single-thread executor. get() blocks for the result and
     * rethrows any failure wrapped in ExecutionException.
     */
    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Runs the block in background every 50 ms for up to 10 seconds and returns its first non-null
     * result. A null means not yet, and the timeout throws AssertionError so a stall fails the
     * test.
     */
    private fun <T> waitFor(block: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) { background(block)?.let { return it }; Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    /**
     * remoteUrl points at the backend's media path for the id. The first test expects the enqueued
     * request to target files/<id>.mp3 instead.
     */
    private fun episode(id: String) = EpisodeDownloadItem(
        episodeId = id, startDate = Date(), title = "First", pubDate = null, extPubDate = null,
        remoteUrl = "${backend.url}media/$id", imageUrl = "", filename = "$id.mp3", universalLink = ""
    )

    /**
     * A podcast show with id p1, whose href the notification's deep link must carry.
     */
    private val podcast = ShowDownloadItem.PodcastShowItem("p1", "/podcasts/p1", "Morning Chat", "Heart", "", "", listOf())

    @Test
    fun aPodcastEpisodeIsDownloadedPlayedFromItsFileAndDeleted() {
        // Set before each download here, so the metered-network preference is on when download
        // runs.
        Preferences.downloadOverMeteredNetwork.put(true)
        model.download(DownloadItemModel(podcast, episode("p1e1")))

        // The takeIf waits for both the row and its enqueued request, because the row alone does
        // not prove a request was made.
        val stored = waitFor { podcastsDao.loadByEpisodeId("p1e1")?.takeIf { manager.getRequest(it.downloadManagerId) != null } }
        val request = shadowOf(manager.getRequest(stored.downloadManagerId))
        assertEquals("${backend.url}files/p1e1.mp3", request.uri.toString())
        // The stored file path is the request's destination. Later it is returned as the episode's
        // playable URL.
        assertEquals(stored.filePath, request.destination.path)
        assertEquals(DownloadState.PENDING, stored.downloadState)

        // The state may only read DONE after this completion is delivered and stored.
        finishDownload(context, stored.downloadManagerId)
        idleUntil { background { podcastsDao.loadByEpisodeId("p1e1") }?.downloadState == DownloadState.DONE }
        // blockingFirst reads the current Optional status. get() throws NoSuchElementException if
        // it is empty.
        assertEquals(DownloadState.DONE, model.getDownloadStatus("p1e1", ShowType.PODCAST).blockingFirst().get().downloadState)
        // The receiver's notification opens My Library on the show.
        idleUntil { shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        // single() fails the test if more than one notification was posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Morning Chat", shadowOf(notification).contentTitle)
        // The last saved intent is the one the notification's PendingIntent opens.
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        // The cast throws ClassCastException if the extra is another link type, failing the test.
        val link = opened.getSerializableExtra("navigation_intent") as SectionLink
        assertEquals(MainSection.MY_LIBRARY to "/podcasts/p1", link.section to (link.deepLink as ShowDetailLink).href)
        // A finished episode's URL is its local file path, not its remote URL.
        assertEquals(stored.filePath, model.getDownloadedEpisodeUrl("p1e1", ShowType.PODCAST).blockingGet())
        // Maps the episode back to the show id it was downloaded under, p1.
        assertEquals("p1", model.getShowByEpisodeId("p1e1").blockingGet().get().id)

        model.delete("p1e1", ShowType.PODCAST)
        // waitFor needs a non-null value to stop, so true is returned once the row is gone.
        waitFor { if (podcastsDao.loadByEpisodeId("p1e1") == null) true else null }
        assertFalse(java.io.File(stored.filePath).exists())
        // Deleting also removes the request from the DownloadManager, as well as the file and the
        // row.
        assertNull(manager.getRequest(stored.downloadManagerId))
        assertFalse(model.getDownloadStatus("p1e1", ShowType.PODCAST).blockingFirst().isPresent)
    }

    @Test
    fun aDownloadThatTheSystemFailsIsStoredAsFailed() {
        Preferences.downloadOverMeteredNetwork.put(true)
        model.download(DownloadItemModel(podcast, episode("p1e1")))
        val stored = waitFor { podcastsDao.loadByEpisodeId("p1e1")?.takeIf { manager.getRequest(it.downloadManagerId) != null } }

        // Sets the shadow request to failed before the completion broadcast, so the receiver that
        // handles it finds a failed download.
        shadowOf(manager.getRequest(stored.downloadManagerId)).status = DownloadManager.STATUS_FAILED
        // setPackage limits delivery to this app's receivers. The extra names the request the
        // receiver must look up.
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(context.packageName)
            .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, stored.downloadManagerId))
        // A system-failed download is stored as FAILED_UNKNOWN.
        idleUntil { background { podcastsDao.loadByEpisodeId("p1e1") }?.downloadState == DownloadState.FAILED_UNKNOWN }
    }

    @Test
    fun aCatchUpDownloadThatCouldNotStartIsFailedAndRetried() {
        val show = ShowDownloadItem.CatchUpShowItem("s1", BrandDescription(1, "Heart", null), "Heart London", "Breakfast", "", "")
        // With the backend closed before download, the request cannot be prepared, which leads to
        // the -1 id checked below.
        backend.close()
        model.download(DownloadItemModel(show, episode("ce1")))

        // The helper gives -1 when the redirect fails: the episode is stored as failed.
        waitFor { catchupEpisodesDao.loadByEpisodesIds(listOf("ce1")).blockingGet().firstOrNull()?.takeIf { it.downloadManagerId == -1L } }
        // Even without a request, the failed row still reports a status through the model.
        assertEquals(DownloadState.FAILED_UNKNOWN, model.getDownloadStatus("ce1", ShowType.RADIO).blockingFirst().get().downloadState)
        // getDownloadedEpisodeUrl errors for an episode with no finished download.
        // onErrorReturnItem turns that error into a marker string the assertion can compare.
        assertEquals("Not downloaded", model.getDownloadedEpisodeUrl("ce1", ShowType.RADIO).map { it }.onErrorReturnItem("Not downloaded").blockingGet())

        // A fresh server on a new address, needed because the first one is closed.
        val again = BackendServer().start()
        // copy keeps every stored field except the URL, so the row stays failed and is repointed
        // at the live server before the retry.
        background { catchupEpisodesDao.saveEpisodes(listOf(catchupEpisodesDao.loadEpisodeById("ce1").blockingGet().copy(fileRemoteUrl = "${again.url}media/p1e1"))) }
        model.retryFailedDownloads()
        // The retry counts as done when the row's id names a request the shadow holds, unlike the
        // -1 stored before.
        val retried = waitFor { catchupEpisodesDao.loadEpisodeById("ce1").blockingGet().takeIf { manager.getRequest(it.downloadManagerId) != null } }
        assertEquals(DownloadState.PENDING, retried.downloadState)
        // Closed by hand because StartedApp's close covers only its own backend.
        again.close()
    }
}
