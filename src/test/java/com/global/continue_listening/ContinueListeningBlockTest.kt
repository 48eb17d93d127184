package com.global.continue_listening

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.global.action.UserAction
import com.global.catchup.domain.CatchUpEpisodesRepository
import com.global.catchup.platform.NetworkCatchUpEpisodesRepository
import com.global.configuration.configurationDependenciesModule
import com.global.continue_listening.domain.PlayableBlock
import com.global.continue_listening.ui.PlayableBlockRenderer
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.database.dbModule
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.guacamole.data.bff.layout.BlockType
import com.global.guacamole.data.bff.podcasts.EpisodesApi
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.utils.time.TimeUtils
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.ui.block.BlockViewHolderCreatorFactory
import com.global.layout.views.actions.TapAction
import com.global.playback.domain.GetPlayStateUseCase
import com.global.playback_progress.domain.EpisodePosition
import com.global.playback_progress.domain.EpisodePositionsRepository
import com.global.playback_progress.playbackProgressModule
import com.global.podcasts.api.domain.PodcastEpisodesRepository
import com.global.podcasts.api.models.PodcastEpisode
import com.global.podcasts.impl.platform.NetworkPodcastEpisodesRepository
import com.global.stations.StationsModel
import com.global.stations.domain.GetBrandDataUseCase
import com.global.stations.stationsModule
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer
import java.util.concurrent.Executors
import com.global.catchup.api.Api as CatchUpBffApi
import com.global.podcasts.api.network.Api as PodcastsApi

/**
 * Job 28: the playable block of the home feed lists the episodes left unfinished here, newest
 * first, looked up on the backend; a tap resumes the episode.
 */
@RunWith(RobolectricTestRunner::class)
class ContinueListeningBlockTest {

    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    /**
     * What catchUpModule, podcastsModule and layoutModule (not compiling yet) and the app shell's
     * sharedModule give; nothing is playing.
     */
    private val notYetCompiling = module {
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<IStreamObservable> { object : IStreamObservable { override fun onStreamStatusChanged() = Observable.just(StreamStatus.EMPTY) } }
        factory { GetPlayStateUseCase(get()) }
        factory { GetBrandDataUseCase(StationsModel(get(), get())) }
        single<CatchUpBffApi> { CatchUpBffApi.Impl(get()) }
        factory<CatchUpEpisodesRepository> { NetworkCatchUpEpisodesRepository(get<CatchUpBffApi>().catchup) }
        single<PodcastsApi> { PodcastsApi.Impl(get()) }
        factory<EpisodesApi> { get<PodcastsApi>().episodes }
        factory<PodcastEpisodesRepository> { NetworkPodcastEpisodesRepository(get(), TimeUtils(context)) }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun unfinishedEpisodesAreListedNewestFirstAndATapResumesOne() {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, dbModule,
                playbackProgressModule, stationsModule, notYetCompiling, continueListeningModule)
        }.koin
        val positions = koin.get<EpisodePositionsRepository>()
        Executors.newSingleThreadExecutor().submit {
            listOf(
                EpisodePosition("ce1", 600_000, 3_600_000, 2_000),
                EpisodePosition("p1e1", 900_000, 1_800_000, 3_000),
                EpisodePosition("p2e1", 1_800_000, 1_800_000, 4_000), // finished
                EpisodePosition("gone", 100, 1_000, 5_000) // on the backend as neither kind
            ).forEach { positions.saveEpisodePosition(it).blockingAwait() }
        }.get()

        val block = koin.get<BlockTransformer<*>>(qualifier(BlockType.PLAYABLE.type))
            .transform(BlockDTO(identifier = "b1", title = "Continue listening"), 3).blockingGet().get() as PlayableBlock
        assertEquals(2, block.totalItems)
        assertNotNull(BlockViewHolderCreatorFactory.getBlockViewHolderCreator(block))

        val clicks = PublishSubject.create<UserAction>()
        val tapped = clicks.test()
        compose.setContent { PlayableBlockRenderer().Render(block, clicks) }
        // The progress comes from Room's own thread, after the first frame.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Breakfast").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Breakfast").assertExists()
        compose.onNodeWithText("Radio • 50m left").assertExists()
        compose.onNodeWithText("Podcast • 15m left").assertExists()
        compose.onNodeWithText("First").performClick()

        val play = tapped.values().single() as TapAction.PlayAction
        assertEquals("p1e1" to 0, (play.playable as PodcastEpisode).episodeId to play.extraInfo?.itemIndexInBlock)
    }
}
