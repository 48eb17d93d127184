package com.global.brandhub.video

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.core.analytics.AnalyticsLogger
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.video.ExoPlayerManager
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvi.MviView
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.OnDemandVideoStreamIdentifier
import com.global.guacamole.types.CrashlyticsLogger
import com.global.navigation.links.Origin
import com.global.navigation.links.VideoType
import com.global.stations.StationsModel
import com.global.stations.stationsModule
import com.global.videos.videosModule
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.mockito.Mockito.RETURNS_DEEP_STUBS
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.mockito.kotlin.timeout
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer
import io.reactivex.rxjava3.subjects.PublishSubject as Rx3PublishSubject

/** Job 39: a VideoLink's full-screen player plays the backend's video, follows its stream, logs going to the background and closes. */
@RunWith(RobolectricTestRunner::class)
class FullScreenExoPlayerPresenterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val streamMultiplexer = mock<IStreamMultiplexer>(defaultAnswer = RETURNS_DEEP_STUBS)
    private val statuses = Rx3PublishSubject.create<StreamStatus>()
    private val analytics = mock<AnalyticsLogger>()
    private val intents = PublishSubject.create<FullScreenExoPlayerIntent>()
    private val states = mutableListOf<FullScreenExoPlayerState>()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun anOnDemandVideoPlaysTheBackendsStreamAndClosesOnRequest() {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(
                networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, stationsModule, videosModule,
                // Stands for what the app shell's sharedModule, streamPlaybackModule and analyticsModule
                // provide: the player, its stream statuses, schedulers and loggers.
                module {
                    single { streamMultiplexer }
                    single<IStreamObservable> { mock { on { onStreamStatusChanged() } doReturn statuses } }
                    single<SchedulerProvider> { Rx3SchedulerProvider() }
                    single<CrashlyticsLogger> { mock() }
                    single { StationsModel(get(), get()) }
                    single { ExoPlayerManager() }
                    single { analytics }
                }
            )
        }.koin
        val presenter = koin.get<FullScreenExoPlayerPresenter> { parametersOf(1) }
        presenter.onAttach(object : MviView<FullScreenExoPlayerIntent, FullScreenExoPlayerState> {
            override val intentObservable = intents
            override fun render(state: FullScreenExoPlayerState) { states.add(state) }
        })

        intents.onNext(FullScreenExoPlayerIntent.SendVideoDataIntent("/videos/v1", "Live Lounge", VideoType.ON_DEMAND, Origin.UNKNOWN))
        verify(streamMultiplexer, timeout(5_000)).playOnDemandVideo("/videos/v1", "Live Lounge: Summer Nights", "${backend.url}files/v1.mp4")
        verify(analytics, timeout(5_000)).logEvent("video_started", "item_id" to "v1", "parent_id" to "", "origin_screen" to "unknown")

        val video = OnDemandVideoStreamIdentifier("/videos/v1", "Live Lounge: Summer Nights", "${backend.url}files/v1.mp4")
        statuses.onNext(StreamStatus(video, StreamStatus.State.PLAYING))
        assertEquals(true to false, states.last().isVideoPlayerReady to states.last().isLoading)

        intents.onNext(FullScreenExoPlayerIntent.BackgroundViewIntent("Live Lounge", 1))
        verify(analytics).logEvent("live_video_backgrounded", "video_title" to "Live Lounge", "brand_id" to 1)

        intents.onNext(FullScreenExoPlayerIntent.CloseViewIntent("/videos/v1"))
        verify(streamMultiplexer).stop()
        verify(streamMultiplexer).resumeAudio()
        assertEquals(true, states.last().isViewToBeClosed)
    }
}
