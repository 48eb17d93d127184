package com.global.catchup.db.migration

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.global.catchup.CatchUpAnalytics
import com.global.core.FileUtils
import com.global.core.analytics.AnalyticsLogger
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.storage.DataStoreFactoryImpl
import com.global.database.dbModule
import com.global.db.RadioShowSubscription
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowEntity
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.db.dao.legacy.RadioShowSubscriptionsDao
import com.global.db.dao.podcast.PodcastEpisodesEntity
import com.global.db.dao.podcast.PodcastShowsEntity
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.data.bff.subsync.RevisionType
import com.global.guacamole.data.bff.subsync.UpdatesResponse
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.time.TimeUtils
import com.global.subsync.sync.SyncManager
import com.sylerio.guacamole.DownloadManagerHelperDefinition
import com.sylerio.guacamole.DownloadManagerRequestCreatorDefinition
import com.sylerio.guacamole.analytics.DownloadsAnalytics
import com.sylerio.guacamole.mydownloads.models.DownloadsModel
import com.sylerio.guacamole.notification.NotificationStateManager
import com.sylerio.guacamole.repository.IRedirectRepository
import com.sylerio.guacamole.repository.RedirectRepository
import com.sylerio.guacamole.storage.IDownloadManagerHelper
import com.sylerio.guacamole.storage.IDownloadManagerRequestCreator
import com.sylerio.guacamole.storage.StorageModel
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import org.mockito.kotlin.any
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.mockito.kotlin.times
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import java.util.concurrent.Executors

/** Job 81: the legacy radio downloads move into the catch-up tables under their new show ids, once. */
@RunWith(RobolectricTestRunner::class)
class CatchupDBMigrationTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val syncManager = mock<SyncManager> { on { subscribeTo(any(), any<List<String>>()) } doReturn Single.just(UpdatesResponse()) }
    /** A store of the app's own DataStore implementation. */
    private val dataStore = DataStoreFactoryImpl(context).create(context.packageName)

    /** dbModule as Dependencies.start loads it; the rest is what the app shell's modules and the Dagger graph give (not compiling yet). */
    private val koin = startKoin {
        androidContext(context)
        modules(dbModule, module {
            single { Preferences }
            single<AnalyticsLogger> { mock() }
            single<CatchUpAnalytics> { mock() }
            single { syncManager }
            singleOf(::RedirectRepository) { bind<IRedirectRepository>() }
            single<IDownloadManagerRequestCreator>(definition = DownloadManagerRequestCreatorDefinition)
            single<IDownloadManagerHelper>(definition = DownloadManagerHelperDefinition)
            single<IDownloadsModel> {
                DownloadsModel(
                    StorageModel(get(), FileUtils(context)), get(), get(), get(), get(), NotificationStateManager.Impl(context),
                    Rx3SchedulerProvider(), TimeUtils(context), DownloadsAnalytics(get())
                )
            }
        })
    }.koin

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun legacyDownloadsMoveToTheirCatchUpShowOnceAndTheShowIsFollowed() {
        background {
            koin.get<RadioShowSubscriptionsDao>().insert(RadioShowSubscription("c42", null, 42, "Heart", "Breakfast", ""))
            koin.get<PodcastsDao>().insert(
                PodcastShowsEntity(scheduleShowId = 42, showId = "legacy42", title = "Breakfast", showType = ShowType.RADIO, episodeImage = ""),
                PodcastEpisodesEntity(
                    fkShowId = 0, episodeId = "e1", airtime = Date(), title = "Monday", remoteUrl = "https://media/e1",
                    downloadState = DownloadState.DONE, filePath = "/files/e1.mp3", episodeImage = "", universalLink = ""
                )
            )
            // What the sync stores once the show is followed.
            koin.get<CatchupShowsDao>().insertShow(CatchupShowEntity("c42", "Breakfast", "", "", 1, "Heart", "", 1, "Heart London"))
        }
        context.applicationInfo.processName = context.packageName
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val episodes = koin.get<CatchupEpisodesDao>()

        CatchupDBMigration.Impl(context, dataStore).migrate()

        val deadline = System.currentTimeMillis() + 10_000
        while (background { episodes.loadByEpisodesIds(listOf("e1")).blockingGet() }.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        val moved = background { episodes.loadByEpisodesIds(listOf("e1")).blockingGet() }.single()
        assertEquals("c42" to "/files/e1.mp3", moved.showId to moved.filePath)
        assertEquals(DownloadState.DONE, moved.downloadState)
        verify(syncManager).subscribeTo(RevisionType.SHOW, listOf("c42"))

        // A second start finds the migration done and enqueues nothing.
        CatchupDBMigration.Impl(context, dataStore).migrate()
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        verify(syncManager, times(1)).subscribeTo(any(), any<List<String>>())
    }
}
