package com.sylerio.guacamole.mydownloads.models

import android.app.DownloadManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.core.FileUtils
import com.global.core.analytics.AnalyticsLogger
import com.global.core.injection.Rx3SchedulerProvider
import com.global.database.dbModule
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.brand.BrandDescription
import com.global.guacamole.download.DownloadItemModel
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.EpisodeDownloadItem
import com.global.guacamole.download.ShowDownloadItem
import com.global.guacamole.download.ShowType
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.time.TimeUtils
import com.sylerio.guacamole.DownloadManagerHelperDefinition
import com.sylerio.guacamole.DownloadManagerRequestCreatorDefinition
import com.sylerio.guacamole.analytics.DownloadsAnalytics
import com.sylerio.guacamole.notification.NotificationStateManager
import com.sylerio.guacamole.repository.IRedirectRepository
import com.sylerio.guacamole.repository.RedirectRepository
import com.sylerio.guacamole.storage.IDownloadManagerHelper
import com.sylerio.guacamole.storage.IDownloadManagerRequestCreator
import com.sylerio.guacamole.storage.StorageModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.util.Date
import java.util.concurrent.Executors

/** Jobs 65, 66, 77 and 85: episode downloads are stored in Room and run through the system DownloadManager. */
@RunWith(RobolectricTestRunner::class)
class DownloadsModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    /** dbModule as Dependencies.start loads it; the rest is what downloadsModule and appModule declare (they wait on the Dagger injector). */
    private val koin = startKoin {
        androidContext(context)
        modules(dbModule, module {
            single { Preferences }
            single<AnalyticsLogger> { mock() }
            singleOf(::RedirectRepository) { bind<IRedirectRepository>() }
            single<IDownloadManagerRequestCreator>(definition = DownloadManagerRequestCreatorDefinition)
            single<IDownloadManagerHelper>(definition = DownloadManagerHelperDefinition)
        })
    }.koin
    private val podcastsDao = koin.get<PodcastsDao>()
    private val catchupEpisodesDao = koin.get<CatchupEpisodesDao>()
    private val model = DownloadsModel(
        StorageModel(koin.get(), FileUtils(context)), podcastsDao, koin.get(), catchupEpisodesDao, koin.get(),
        NotificationStateManager.Impl(context), Rx3SchedulerProvider(), TimeUtils(context), DownloadsAnalytics(koin.get())
    )
    private val manager = shadowOf(context.getSystemService(DownloadManager::class.java))

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun <T> waitFor(block: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) { background(block)?.let { return it }; Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    private fun episode(id: String) = EpisodeDownloadItem(
        episodeId = id, startDate = Date(), title = "First", pubDate = null, extPubDate = null,
        remoteUrl = "${backend.url}media/$id", imageUrl = "", filename = "$id.mp3", universalLink = ""
    )

    private val podcast = ShowDownloadItem.PodcastShowItem("p1", "/podcasts/p1", "Morning Chat", "Heart", "", "", listOf())

    @Test
    fun aPodcastEpisodeIsDownloadedPlayedFromItsFileAndDeleted() {
        Preferences.downloadOverMeteredNetwork.put(true)
        model.download(DownloadItemModel(podcast, episode("p1e1")))

        val stored = waitFor { podcastsDao.loadByEpisodeId("p1e1")?.takeIf { manager.getRequest(it.downloadManagerId) != null } }
        val request = shadowOf(manager.getRequest(stored.downloadManagerId))
        assertEquals("${backend.url}files/p1e1.mp3", request.uri.toString())
        assertEquals(stored.filePath, request.destination.path)
        assertEquals(DownloadState.PENDING, stored.downloadState)

        // What DownloadStatusReceiver stores when the system reports the download complete.
        java.io.File(stored.filePath).writeText("ID3")
        background { podcastsDao.updateDownloadState(stored.downloadManagerId, DownloadState.DONE) }
        assertEquals(DownloadState.DONE, model.getDownloadStatus("p1e1", ShowType.PODCAST).blockingFirst().get().downloadState)
        assertEquals(stored.filePath, model.getDownloadedEpisodeUrl("p1e1", ShowType.PODCAST).blockingGet())
        assertEquals("p1", model.getShowByEpisodeId("p1e1").blockingGet().get().id)

        model.delete("p1e1", ShowType.PODCAST)
        waitFor { if (podcastsDao.loadByEpisodeId("p1e1") == null) true else null }
        assertFalse(java.io.File(stored.filePath).exists())
        assertNull(manager.getRequest(stored.downloadManagerId))
        assertFalse(model.getDownloadStatus("p1e1", ShowType.PODCAST).blockingFirst().isPresent)
    }

    @Test
    fun aCatchUpDownloadThatCouldNotStartIsFailedAndRetried() {
        val show = ShowDownloadItem.CatchUpShowItem("s1", BrandDescription(1, "Heart", null), "Heart London", "Breakfast", "", "")
        backend.close()
        model.download(DownloadItemModel(show, episode("ce1")))

        // The helper gives -1 when the redirect fails: the episode is stored as failed.
        waitFor { catchupEpisodesDao.loadByEpisodesIds(listOf("ce1")).blockingGet().firstOrNull()?.takeIf { it.downloadManagerId == -1L } }
        assertEquals(DownloadState.FAILED_UNKNOWN, model.getDownloadStatus("ce1", ShowType.RADIO).blockingFirst().get().downloadState)
        assertEquals("Not downloaded", model.getDownloadedEpisodeUrl("ce1", ShowType.RADIO).map { it }.onErrorReturnItem("Not downloaded").blockingGet())

        val again = BackendServer().start()
        background { catchupEpisodesDao.saveEpisodes(listOf(catchupEpisodesDao.loadEpisodeById("ce1").blockingGet().copy(fileRemoteUrl = "${again.url}media/p1e1"))) }
        model.retryFailedDownloads()
        val retried = waitFor { catchupEpisodesDao.loadEpisodeById("ce1").blockingGet().takeIf { manager.getRequest(it.downloadManagerId) != null } }
        assertEquals(DownloadState.PENDING, retried.downloadState)
        again.close()
    }
}
