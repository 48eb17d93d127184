package com.sylerio.audioservice.service

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.global.car.api.common.GetMediaMetadataUseCase
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.stations.StationsModel
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.audioservice.service.utils.GlobalMediaIntentReceiver
import com.sylerio.guacamole.CastOptionsProvider
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.SessionController
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.passTimeUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The media service from the app's start: Android Auto browses the car features (job 117), a
 * playing station is in the service's media notification, whose pause button pauses it (job 56),
 * and the Cast notification's toggle reaches the app's receiver (job 55).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionController::class, SessionTransportControls::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class AudioServiceTest {

    private val started = StartedApp()
    private val koin get() = GlobalContext.get()
    private val statuses by lazy { koin.get<IStreamObservable>().onStreamStatusChanged().test() }

    @After
    fun tearDown() = started.close()

    private fun state() = statuses.values().last().state

    private fun playHeart() {
        val connected = koin.get<MediaSessionConnection>().onConnectedChanged.test()
        idleUntil { connected.values().lastOrNull() == true }
        statuses
        koin.get<IStreamMultiplexer>().playLive(koin.get<StationsModel>().stationsObservable.blockingFirst().first())
        passTimeUntil { state() == StreamStatus.State.PLAYING }
    }

    @Test
    fun androidAutoBrowsesTheCarFeaturesThroughTheService() {
        val items = mutableMapOf<String, List<MediaBrowserCompat.MediaItem>>()
        val browser = MediaBrowserCompat(started.app, ComponentName(started.app, AudioService::class.java), object : MediaBrowserCompat.ConnectionCallback() {}, null)
        browser.connect()
        idleUntil { browser.isConnected }
        val subscription = object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: MutableList<MediaBrowserCompat.MediaItem>) {
                items[parentId] = children
            }
        }
        browser.subscribe(browser.root, subscription)
        browser.subscribe("features/live-radio", subscription)
        idleUntil { items.size == 2 }

        assertEquals(GetMediaMetadataUseCase.THE_ROOT_ID, browser.root)
        assertEquals(listOf("features/home-hub", "features/live-radio"), items[browser.root]!!.map { it.mediaId })
        val stations = items["features/live-radio"]!!
        assertEquals(listOf("heart", "heart-london", "classic"), stations.map { it.mediaId })
        assertEquals(true, stations.all { it.isPlayable })
        browser.disconnect()
    }

    @Test
    fun aPlayingStationIsInTheNotificationWhosePauseButtonPausesIt() {
        playHeart()
        try { idleUntil { shadowOf(started.audioService).lastForegroundNotification?.actions?.isNotEmpty() == true } } catch (e: AssertionError) { throw AssertionError("DIAG ${shadowOf(started.audioService).lastForegroundNotification} ${shadowOf(started.app.getSystemService(android.app.NotificationManager::class.java)).allNotifications} ${koin.get<MediaSessionConnection>().playbackState}", e) }
        val notification = shadowOf(started.audioService).lastForegroundNotification
        val pause = notification.actions.single { it.title == "Pause" }
        assertTrue(notification.extras.getCharSequence("android.title").toString().contains("Heart"))
        assertTrue(koin.get<MediaSessionConnection>().playbackState.actions and PlaybackStateCompat.ACTION_STOP != 0L)

        pause.actionIntent.send()
        idleUntil { shadowOf(started.app).peekNextStartedService()?.action == Intent.ACTION_MEDIA_BUTTON }
        started.audioService.onStartCommand(shadowOf(started.app).nextStartedService, 0, 1)
        idleUntil { state() == StreamStatus.State.PAUSED }
    }

    @Test
    fun theCastNotificationsToggleGoesToTheAppsReceiverAndPausesPlayback() {
        val options = CastOptionsProvider().getCastOptions(started.app)
        assertEquals(GlobalMediaIntentReceiver::class.java.name, options.castMediaOptions!!.mediaIntentReceiverClassName)
        playHeart()
        // As the system does with the receiver that the Cast notification's intent names.
        val receiver = Class.forName(options.castMediaOptions!!.mediaIntentReceiverClassName).getDeclaredConstructor().newInstance() as BroadcastReceiver
        receiver.onReceive(started.app, Intent(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK))
        try { idleUntil { state() == StreamStatus.State.PAUSED } } catch (e: AssertionError) { throw AssertionError("DIAG ${statuses.values().map { it.state }} ${shadowOf(started.app).broadcastIntents}", e) }
    }
}
