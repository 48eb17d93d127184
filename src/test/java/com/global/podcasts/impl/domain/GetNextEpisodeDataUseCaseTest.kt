/*
 * Builds GetNextEpisodeDataUseCase from real parts wired by a Koin context that each test instance
 * starts: the network shell talks to a local BackendServer, the database module gives the podcasts
 * DAO, and DownloadsModel wraps that DAO. Only the podcasts repository is a Mockito mock. The
 * feature flags are an in-test object whose single flag follows offlineFlag. Each test stores a
 * downloaded episode through the DAO on a background thread and then calls the use case with
 * episode paths. The backend's recorded requests then show whether an episode came from the device
 * or from a GET.
 */
package com.global.podcasts.impl.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.core.ConnectivityManagerWrapper
import com.global.core.FileUtils
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.home.IPodcastsRepo
import com.global.database.dbModule
import com.global.db.dao.podcast.PodcastEpisodesEntity
import com.global.db.dao.podcast.PodcastShowsEntity
import com.global.db.dao.podcast.PodcastsDao
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.podcasts.EpisodesApi
import com.global.guacamole.data.bff.podcasts.Podcast
import com.global.podcasts.api.network.Api
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.time.TimeUtils
import com.sylerio.guacamole.analytics.DownloadsAnalytics
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.mydownloads.models.DownloadsModel
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import com.sylerio.guacamole.notification.NotificationStateManager
import com.sylerio.guacamole.storage.StorageModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.mockito.kotlin.whenever
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer
import java.util.Date
import java.util.concurrent.Executors

/** Job 67: the next episode comes from its download when there is one, otherwise from the BFF. */
@RunWith(RobolectricTestRunner::class)
class GetNextEpisodeDataUseCaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started while the instance is built, before Koin, because networkShell is given it; tearDown
     * closes it.
     */
    private val backend = BackendServer().start()
    /** The podcasts repository (PodcastsRepo) and the remote flags. */
    private val podcastsRepo = mock<IPodcastsRepo>()
    /**
     * A var so that a test can turn the offline flag on partway through; the provider reads it on
     * every call.
     */
    private var offlineFlag = false
    private val flags = object : FeatureFlagProvider {
        // Only the offline play-next feature can ever be enabled, and only while offlineFlag is
        // true.
        override fun isEnabled(feature: Feature) = feature == Feature.PODCAST_PLAY_NEXT_EPISODE_OFFLINE_FLAG && offlineFlag
        // Each payload is the caller's own default, so no feature gets a remote value.
        override fun <T : Any> observePayload(feature: Feature, defaultValue: T, clazz: Class<T>) = Observable.just(defaultValue)
        override fun observeState(feature: Feature) = Observable.just(isEnabled(feature))
        override fun preloadFeatureFlags() = Unit
    }

    /**
     * startKoin registers one global context. stopKoin in tearDown has to run before the next test
     * instance starts its own, because Koin refuses to start a second one while one is running.
     */
    private val koin = startKoin {
        androidContext(context)
        modules(networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, dbModule,
            // What podcastsModule's ApiFactory and EpisodesApiFactory give.
            module {
                // Api.Impl is built from what the other modules provide, and EpisodesApi is a
                // factory that reads its episodes member on each lookup.
                single<Api> { Api.Impl(get()) }
                factory<EpisodesApi> { get<Api>().episodes }
            })
    }.koin
    private val dao = koin.get<PodcastsDao>()
    /**
     * The storage model's first argument is a mock; the three koin.get() calls are resolved by
     * their parameter types.
     */
    private val downloads = DownloadsModel(
        StorageModel(mock(), FileUtils(context)), dao, koin.get(), koin.get(), koin.get(),
        NotificationStateManager.Impl(context), Rx3SchedulerProvider(), TimeUtils(context), DownloadsAnalytics(mock())
    )
    private val useCase = GetNextEpisodeDataUseCase(
        FetchPodcastEpisodeDataUseCaseImpl(koin.get()), podcastsRepo, downloads, flags, ConnectivityManagerWrapper(context, Preferences)
    )

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun storeDownloadedEpisode() {
        // The insert runs on a separate thread and get() blocks until it has finished, so the rows
        // exist before the use case runs; a failure in the insert is rethrown wrapped in an
        // ExecutionException.
        Executors.newSingleThreadExecutor().submit {
            // The show p1 and its episode p1e1 are stored together, and the episode has state DONE
            // and a local file path.
            dao.insert(
                PodcastShowsEntity(showId = "p1", href = "/podcasts/p1", title = "Morning Chat", showType = ShowType.PODCAST, episodeImage = ""),
                PodcastEpisodesEntity(fkShowId = 0, episodeId = "p1e1", airtime = Date(), title = "First", remoteUrl = "",
                    downloadState = DownloadState.DONE, filePath = "/files/p1e1.mp3", episodeImage = "", universalLink = "")
            )
        }.get()
    }

    @Test
    fun aDownloadedNextEpisodeIsTakenFromTheDeviceAndAnotherFromTheBff() {
        // Marked online here, unlike in the offline test, so the still-false offlineFlag does not
        // block the call.
        goOnline(context)
        storeDownloadedEpisode()
        // The show of the downloaded episode is looked up by its href through the mocked
        // repository.
        whenever(podcastsRepo.getPodcastData("/podcasts/p1")).thenReturn(Single.just(Podcast(id = "p1", title = "Morning Chat")))

        val local = useCase("/episodes/p1e1").blockingGet()
        assertEquals(listOf("p1e1", "/files/p1e1.mp3", "p1"), listOf(local.episode.id, local.episode.enclosureUrl, local.show.id))
        // No episodes request reached the backend for p1e1, so its data came from the database,
        // and its enclosureUrl is the stored file path.
        assertEquals(emptyList<String>(), backend.requests.filter { it.contains("episodes") })

        val remote = useCase("/episodes/p1e2").blockingGet()
        assertEquals(listOf("p1e2", "Second", "p1"), listOf(remote.episode.id, remote.episode.title, remote.show.id))
        // Exactly one episodes request, for p1e2, which is not stored on the device.
        assertEquals(listOf("GET /episodes/p1e2"), backend.requests.filter { it.contains("episodes") })
    }

    @Test
    fun offlineTheNextEpisodeNeedsTheFlag() {
        // Without goOnline the call fails with the flag's error; its message is mapped into the
        // result, so blockingGet returns it rather than throwing.
        val error = useCase("/episodes/p1e1").map { "" }.onErrorReturn { it.message.orEmpty() }.blockingGet()
        assertEquals("Offline play next is disabled by feature flag", error)

        // With the flag the downloaded episode plays next offline.
        offlineFlag = true
        storeDownloadedEpisode()
        // Now that the flag is on, the same offline call succeeds and gives the downloaded file's
        // path.
        assertEquals("/files/p1e1.mp3", useCase("/episodes/p1e1").blockingGet().episode.enclosureUrl)
    }
}
