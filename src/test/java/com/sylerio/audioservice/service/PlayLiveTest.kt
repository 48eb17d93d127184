package com.sylerio.audioservice.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import com.global.car.api.common.CarConnectionState
import com.global.car.carModule
import com.global.configuration.configurationDependenciesModule
import com.global.core.IResourceProvider
import com.global.core.MessageBus
import com.global.core.analytics.AnalyticsLogger
import com.global.core.player.IStreamPlayerModel
import com.global.core.player.PlayerTrack
import com.global.core.storage.DataStoreFactoryImpl
import com.global.guacamole.playback.playbar.IncludePlaybackBufferUseCase
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.storage.LastPlayedPreferences
import com.global.logger.api.crashlytics.CrashlyticsLogger
import com.global.play_data.playDataModule
import com.global.stations.StationsModel
import com.global.stations.stationsModule
import com.sylerio.audioservice.client.Analytics
import com.sylerio.audioservice.client.BrandHelper
import com.sylerio.audioservice.client.Injector
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.audioservice.client.createModule
import com.sylerio.audioservice.metadata.IceCastMetadataModel
import com.sylerio.audioservice.notification.INotificationStrategy
import com.sylerio.audioservice.notification.NotificationStrategyFactory
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import com.sylerio.guacamole.playback.service.stream.StreamMultiplexer
import com.sylerio.audioservice.client.legacy.AudioPlayerData
import com.sylerio.audioservice.client.legacy.PlayTrackType
import com.sylerio.audioservice.service.playback.PlayBundle
import com.sylerio.audioservice.service.playback.exo.ExoPlaybackPreparer
import com.global.guacamole.UrlLengthValidator
import com.google.android.exoplayer2.Player
import com.sylerio.audioservice.service.actions.PlaybackActionsHandler
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder
import com.sylerio.audioservice.service.utils.notification.NotificationUpdate
import android.support.v4.media.session.MediaSessionCompat
import com.sylerio.audioservice.stream.AudioStreamManager
import com.sylerio.audioservice.stream.GetStreamDurationUseCase
import com.sylerio.guacamole.analytics.IBackgroundAnalyticsManager
import com.sylerio.guacamole.audio.PlaybackStack
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import com.sylerio.guacamole.playback.notification.MessageNotificationHandler
import com.sylerio.guacamole.utils.ResourceProvider
import com.global.core.device.InstallationIdProvider
import com.global.core.player.models.VariableUrlsProvider
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.error.rx3.RetryHandler
import com.global.guacamole.storage.Preferences
import com.global.myradio.models.UpcomingTracksTracker
import com.global.stations.localization.LocalizationModel
import com.global.user.models.ISignInUserModel
import com.sylerio.audioservice.metadata.MetadataModel
import com.sylerio.audioservice.metadata.MetadataTrackInfoDecoder
import com.sylerio.guacamole.playback.live.models.LivePlayerModel
import com.sylerio.guacamole.playback.live.models.LivePlayerModel_Factory
import com.sylerio.guacamole.playback.live.models.LivePlayerModel_MembersInjector
import com.sylerio.guacamole.playback.live.models.LiveStreamUrlModel_Factory
import com.sylerio.guacamole.preferences.BrandPreferences
import com.sylerio.guacamole.storage.RoomTrayReader
import io.reactivex.rxjava3.core.Single
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import standin.backend.BackendServer

/**
 * Jobs 35 and 118 in the audio service: a live station's track is prepared on ExoPlayer from the
 * backend's stream, playLive asks for that stream through the brand's LivePlayerModel, and a car
 * plays a browsed station by its media id through the multiplexer.
 */
@RunWith(RobolectricTestRunner::class)
class PlayLiveTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private lateinit var koin: Koin
    private lateinit var service: ServiceController<AudioService>

    @Before
    fun setUp() {
        goOnline(context)
        koin = startKoin {
            androidContext(context)
            modules(
                networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, carModule,
                stationsModule, playDataModule,
                createModule(object : Injector {
                    // The Dagger graph's pieces (not compiling yet): no strategy, a blank notification.
                    override fun notificationStrategyFactory() = object : NotificationStrategyFactory {
                        override fun getStrategy(streamType: com.global.guacamole.playback.streams.StreamType): INotificationStrategy? = null
                    }
                    override fun iceCastMetadataModel() = IceCastMetadataModel()
                    override fun notificationBuilder() = object : NotificationBuilder {
                        override fun getNotificationID() = 1
                        override fun buildNotification(context: Context, notificationContent: NotificationUpdate, sessionToken: MediaSessionCompat.Token, canLiveRestart: Boolean) =
                            android.app.Notification()
                    }
                    override fun crashlyticsLogger() = CrashlyticsLogger
                }, object : Analytics {}, object : BrandHelper { override fun getMoodTheme(brandId: Int) = 0 }),
                // What the app shell's stream playback module (not compiling yet) defines; the
                // player models come from the live area, so the multiplexer gets empty ones.
                module {
                    single<IResourceProvider> { ResourceProvider(context) }
                    single { StationsModel(get(), get()) }
                    single { IncludePlaybackBufferUseCase() }
                    single { LastPlayedPreferences(DataStoreFactoryImpl(context)) }
                    single<IBackgroundAnalyticsManager> { object : IBackgroundAnalyticsManager {
                        override fun startTracking() = Unit
                        override fun stopTracking() = Unit
                    } }
                    single { MessageNotificationHandler(context, MessageBus()) }
                    single<AudioStreamManager> { AudioStreamManager.Impl(emptyList()) }
                    single { AudioPlayerConnection(get(), get(), get(), get(), get()) }
                    single { GetStreamDurationUseCase(get()) }
                    single<AnalyticsLogger> { object : AnalyticsLogger {
                        override fun logLegacyEvent(eventName: String, bundle: android.os.Bundle) = Unit
                        override fun logEvent(eventName: String, vararg properties: Pair<String, Any?>) = Unit
                        override fun logScreenEvent(screenName: String, vararg properties: Pair<String, Any?>) = Unit
                        override fun logException(throwable: Throwable) = Unit
                    } }
                    single<IStreamMultiplexer> { StreamMultiplexer(get(), get(), { IStreamPlayerModel.EMPTY }, PlaybackStack(), get<CarConnectionState>(), get(), get()) }
                    // Resolved when an action runs, so the service doesn't build the app's session
                    // connection to itself before the test binds it.
                    single<PlaybackActionsHandler> {
                        val multiplexer by lazy { get<IStreamMultiplexer>() }
                        object : PlaybackActionsHandler {
                            override fun skipFromNotification() = multiplexer.skipFromNotification()
                            override fun playLiveStream() = multiplexer.playLiveStream()
                            override fun switchToLiveRestartMode(action: com.global.core.player.LiveRestartSwitcherAction) = multiplexer.switchToLiveRestartMode(action)
                            override fun fastForward() = multiplexer.fastForward()
                            override fun rewind() = multiplexer.rewind()
                        }
                    }
                    single<IStreamObservable> { object : IStreamObservable {
                        override fun onStreamStatusChanged() = io.reactivex.rxjava3.core.Observable.never<StreamStatus>()
                    } }
                },
            )
        }.koin
        service = Robolectric.buildService(AudioService::class.java).create()
        shadowOf(context as android.app.Application).setComponentNameAndServiceForBindService(
            ComponentName(context, AudioService::class.java), service.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        if (::service.isInitialized) service.destroy()
        backend.close()
    }

    private fun idle() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }

    private fun heart() = koin.get<StationsModel>().stationsObservable.blockingFirst().first()

    @Test
    fun aLiveStationsTrackIsPreparedOnThePlayerFromItsStream() {
        val preparer = ExoPlaybackPreparer(context, koin.get<UrlLengthValidator>(), koin.get())
        val uri = Uri.parse("${backend.url}streams/heart")
        val data = AudioPlayerData(PlayerTrack(uri, "Heart"), PlayTrackType.PLAY, LiveStreamIdentifier(heart()))

        preparer.onPrepareFromUri(uri, true, PlayBundle.pack(data))
        idle()

        assertEquals(LiveStreamIdentifier(heart()), preparer.lastPrepared()!!.streamIdentifier)
        assertTrue(preparer.player.playbackState.toString(), preparer.player.playbackState in setOf(Player.STATE_BUFFERING, Player.STATE_READY, Player.STATE_ENDED))
        assertTrue(backend.requests.toString(), "GET /streams/heart" in backend.requests)
        preparer.player.release()
    }

    @Test
    fun playLiveGoesThroughTheBrandsLivePlayerModelToTheStationsStream() {
        val heart = heart()
        val brandPreferences = BrandPreferences(RoomTrayReader(context))
        val localization = LocalizationModel(koin.get(), koin.get(), brandPreferences, Preferences)
        val retryHandler = RetryHandler(koin.get())
        // The ads area's coordinator and the user area's sign-in model don't compile yet: the
        // stream URL goes out undecorated, for a listener who is not signed in.
        val ads = object : InAudioStreamAdsCoordinator {
            override fun decorateUrl(url: String) = Single.just(url)
            override fun onSessionStarted(appName: String) = Unit
            override fun onSessionEnded() = Unit
        }
        val signIn = mock<ISignInUserModel> { on { isSignedIn } doReturn false }
        // The brand's live player model with what its play path reads, set by Dagger's own
        // injector as the (not yet compiling) brand background graph does.
        val model = LivePlayerModel_Factory.newInstance().apply {
            LivePlayerModel_MembersInjector.injectVariableUrlsProvider(this, VariableUrlsProvider())
            LivePlayerModel_MembersInjector.injectBrandData(this, heart)
            LivePlayerModel_MembersInjector.injectLiveStreamUrlModel(this, LiveStreamUrlModel_Factory.newInstance(localization, retryHandler, ads, InstallationIdProvider(), brandPreferences, signIn, heart))
            LivePlayerModel_MembersInjector.injectRetryHandler(this, retryHandler)
            LivePlayerModel_MembersInjector.injectUpcomingTracksTracker(this, UpcomingTracksTracker())
            LivePlayerModel_MembersInjector.injectMetadataModel(this, MetadataModel(IceCastMetadataModel(), MetadataTrackInfoDecoder()))
            LivePlayerModel_MembersInjector.injectCrashlyticsLogger(this, CrashlyticsLogger)
        }
        val multiplexer = StreamMultiplexer(koin.get(), koin.get(), { if (it is LiveStreamIdentifier) model else IStreamPlayerModel.EMPTY },
            PlaybackStack(), koin.get<CarConnectionState>(), koin.get(), koin.get())

        // The app's session connection to the player, connected before anything plays.
        val connected = koin.get<MediaSessionConnection>().onConnectedChanged.test()
        repeat(10) { if (connected.values().lastOrNull() != true) idle() }

        multiplexer.playLive(heart)
        repeat(10) { if ("GET /play/heart" !in backend.requests) idle() }

        // The brand's model is current and asked the backend what its station plays from.
        assertTrue(multiplexer.currentStreamModel is LivePlayerModel)
        assertTrue(backend.requests.toString(), "GET /play/heart" in backend.requests)
        assertEquals(heart.id, koin.get<LastPlayedPreferences>().lastPlayedBrandId)
    }

    @Test
    fun aCarPlaysABrowsedStationAsItsBrandsLiveStream() {
        var failed = false
        val carPreparer = CarPlaybackPreparer(
            ExoPlaybackPreparer(context, koin.get<UrlLengthValidator>(), koin.get()),
            lazy { koin.get() }, lazy { koin.get<StationsModel>() }, lazy { koin.get<IStreamMultiplexer>() },
        ) { failed = true }

        carPreparer.onPrepareFromMediaId("heart-london", true, null)
        val multiplexer = koin.get<IStreamMultiplexer>()
        repeat(5) { if (multiplexer.streamInfo.streamIdentifier !is LiveStreamIdentifier && !failed) idle() }

        val identifier = multiplexer.streamInfo.streamIdentifier
        assertEquals("failed: $failed", listOf("Heart"), listOfNotNull((identifier as? LiveStreamIdentifier)?.brand?.brandName))
        assertEquals(1, koin.get<LastPlayedPreferences>().lastPlayedBrandId)

        carPreparer.onPrepareFromMediaId("unknown", true, null)
        repeat(5) { if (!failed) idle() }
        assertTrue(failed)
    }
}
