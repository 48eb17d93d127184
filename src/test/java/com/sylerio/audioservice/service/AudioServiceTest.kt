package com.sylerio.audioservice.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import com.global.car.api.common.GetMediaMetadataUseCase
import com.global.car.carModule
import com.global.configuration.configurationDependenciesModule
import com.global.core.IResourceProvider
import com.global.core.player.LiveRestartSwitcherAction
import com.global.guacamole.data.signin.HardGateReasonDTO
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.playback.playbar.IncludePlaybackBufferUseCase
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.PodcastModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.storage.IntDataStore
import com.global.logger.api.crashlytics.CrashlyticsLogger
import com.global.user.models.ISignInUserModel
import com.global.user.utils.SignInGateManager
import com.sylerio.audioservice.client.Analytics
import com.sylerio.audioservice.client.BrandHelper
import com.sylerio.audioservice.client.Injector
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.audioservice.client.createModule
import com.sylerio.audioservice.metadata.IceCastMetadataModel
import com.sylerio.audioservice.service.actions.PlaybackActionsHandler
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import com.sylerio.guacamole.playback.notification.AudioNotificationBuilder
import com.sylerio.guacamole.playback.notification.NotificationStrategyFactoryImpl
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.LiveRestartNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.LiveVideoNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.OnDemandVideoNotificationStrategy
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy
import com.sylerio.guacamole.utils.ResourceProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import standin.backend.BackendServer

/**
 * Job 56 (the media service and its session) and job 117 through it: a client connects to
 * AudioService as the app (MediaSessionConnection) and Android Auto (MediaBrowserCompat) do.
 */
@RunWith(RobolectricTestRunner::class)
class AudioServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val statuses = BehaviorSubject.create<StreamStatus>()
    private lateinit var controller: ServiceController<AudioService>

    // What the Dagger graph and the app shell's modules (not compiling yet) give the service.
    private val streamObservable = object : IStreamObservable {
        override fun onStreamStatusChanged(): Observable<StreamStatus> = statuses
    }
    private val signedOut = object : ISignInUserModel {
        override fun isSignedIn() = false
        override fun getAuthVerificationToken(): io.reactivex.rxjava3.core.Observable<String> = Observable.empty()
        override fun getSignInStateObservable() = Observable.empty<com.global.user.models.SignInState>()
        override fun getGigyaAuthHeader(): io.reactivex.rxjava3.core.Single<String> = io.reactivex.rxjava3.core.Single.just("")
        override fun setUserDetails(account: com.global.guacamole.data.signin.UserAccountDetails) = io.reactivex.rxjava3.core.Completable.complete()
        override fun changeBrazeUser(uid: String) = Unit
        override fun signOut() = io.reactivex.rxjava3.core.Completable.complete()
    }
    private val noGate = object : SignInGateManager {
        override val totalVisits: IntDataStore get() = throw UnsupportedOperationException()
        override val signInGateState = io.reactivex.Single.just(SignInGateManager.SignInGateState.NO_GATE)
        override val signInGateStateLocal = SignInGateManager.SignInGateState.NO_GATE
        override val screenData: HardGateScreenDTO? = null
        override val reasons: List<HardGateReasonDTO>? = null
    }
    private val injector = object : Injector {
        override fun notificationStrategyFactory() = NotificationStrategyFactoryImpl(
            PodcastNotificationStrategy().also { it.streamObservable = streamObservable },
            CatchUpNotificationStrategy().also { it.streamObservable = streamObservable },
            LiveVideoNotificationStrategy(streamObservable),
            OnDemandVideoNotificationStrategy(streamObservable),
            LiveRestartNotificationStrategy(streamObservable),
        )
        override fun iceCastMetadataModel() = IceCastMetadataModel()
        override fun notificationBuilder() = AudioNotificationBuilder(signedOut, noGate)
        override fun crashlyticsLogger() = CrashlyticsLogger
    }
    private val handler = object : PlaybackActionsHandler {
        override fun skipFromNotification() = Unit
        override fun playLiveStream() = Unit
        override fun switchToLiveRestartMode(action: LiveRestartSwitcherAction) = Unit
        override fun fastForward() = Unit
        override fun rewind() = Unit
    }

    @Before
    fun setUp() {
        goOnline(context)
        startKoin {
            androidContext(context)
            modules(
                networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, carModule,
                createModule(injector, object : Analytics {}, object : BrandHelper { override fun getMoodTheme(brandId: Int) = 0 }),
                module {
                    single<IResourceProvider> { ResourceProvider(context) }
                    single<IStreamObservable> { streamObservable }
                    single<PlaybackActionsHandler> { handler }
                    single { IncludePlaybackBufferUseCase() }
                },
            )
        }
        KoinJavaComponent.get<com.global.guacamole.storage.DataStore>(com.global.guacamole.storage.DataStore::class.java)
            .put("BFF_CAR_URL", "${backend.url}car/").blockingAwait()
        controller = Robolectric.buildService(AudioService::class.java).create()
        val component = ComponentName(context, AudioService::class.java)
        shadowOf(context as android.app.Application).setComponentNameAndServiceForBindService(
            component, controller.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        if (::controller.isInitialized) controller.destroy()
        backend.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun androidAutoBrowsesTheCarFeaturesThroughTheService() {
        val items = mutableMapOf<String, List<MediaBrowserCompat.MediaItem>>()
        val browser = MediaBrowserCompat(context, ComponentName(context, AudioService::class.java), object : MediaBrowserCompat.ConnectionCallback() {}, null)
        browser.connect()
        idle()
        val subscription = object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: MutableList<MediaBrowserCompat.MediaItem>) {
                items[parentId] = children
            }
        }
        browser.subscribe(browser.root, subscription)
        browser.subscribe("features/live-radio", subscription)
        repeat(20) { if (items.size < 2) { Thread.sleep(100); idle() } }

        assertEquals(GetMediaMetadataUseCase.THE_ROOT_ID, browser.root)
        assertEquals(listOf("features/home-hub", "features/live-radio"), items[browser.root]!!.map { it.mediaId })
        assertEquals(true, items[browser.root]!!.all { it.isBrowsable })
        val stations = items["features/live-radio"]!!
        assertEquals(listOf("heart", "heart-london", "classic"), stations.map { it.mediaId })
        assertEquals(true, stations.all { it.isPlayable })
        assertEquals("Live Radio", stations[0].description.extras!!.getString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT"))
        browser.disconnect()
    }

    @Test
    fun theSessionOffersTheCustomActionsThatThePlayingStreamsStrategyLists() {
        val connection = MediaSessionConnection(context, ComponentName(context, AudioService::class.java))
        idle()
        val episode = PodcastModel("e1", "s1", "Author", "Episode one", "The Show", null, null, "", "", false, 0L, "", 90_000L, null)
        statuses.onNext(StreamStatus(GenericStreamIdentifier(PodcastStreamModel(episode)), StreamStatus.State.PLAYING))
        idle()
        // Of a podcast's actions, fast-forward and rewind are the service's own (run by the app's
        // player models); the others are the player's.
        assertEquals(listOf("ACTION_FAST_FORWARD", "ACTION_REWIND"), connection.playbackState.customActions.map { it.action })

        val brand = com.global.guacamole.brand.BrandData(1, null, "Heart", 1, "heart", null, null, "", 1, null, null)
        val show = com.global.guacamole.data.nowplaying.Show(name = "Breakfast")
        statuses.onNext(StreamStatus(com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier(brand, 11, "heart-london", show), StreamStatus.State.PLAYING))
        idle()
        assertEquals(listOf("ACTION_FORWARD_TO_LIVE", "ACTION_FAST_FORWARD", "ACTION_REWIND"), connection.playbackState.customActions.map { it.action })
    }
}
