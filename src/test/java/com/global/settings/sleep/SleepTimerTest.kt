package com.global.settings.sleep

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import com.global.core.behavioral.behaviors.SettingsRootLink
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.settings.R
import com.global.stations.StationsModel
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.RealTimeAudioTrack
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.passTimeUntil
import com.sylerio.guacamole.settings.SettingsActivity
import com.sylerio.guacamole.startedScreen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Job 51: while a station plays, the sleep timer is set from the settings list; its notification
 * shows until the chosen time has passed, when playback stops and the notification goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionTransportControls::class, RealTimeAudioTrack::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h2000dp")
class SleepTimerTest {

    private val started = StartedApp()
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = started.close()

    @Test
    fun theTimerSetInTheSettingsStopsPlaybackAfterTheChosenTime() {
        val statuses = koin.get<IStreamObservable>().onStreamStatusChanged().test()
        val main = started.launch()
        val connected = koin.get<MediaSessionConnection>().onConnectedChanged.test()
        idleUntil { connected.values().lastOrNull() == true }
        koin.get<IStreamMultiplexer>().playLive(koin.get<StationsModel>().stationsObservable.blockingFirst().first())
        passTimeUntil { statuses.values().lastOrNull()?.state == StreamStatus.State.PLAYING }

        koin.get<INavigator>().navigate(SettingsRootLink())
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, main.startedScreen(SettingsActivity::class.java)).setup().get()
        idleUntil { settings.findViewById<View>(R.id.sleep_timer) != null }
        settings.findViewById<View>(R.id.sleep_timer).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 0, 0)
        val notifications = shadowOf(started.app.getSystemService(NotificationManager::class.java))
        idleUntil { notifications.allNotifications.any { it.channelId == "sleep_timer" } }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        assertEquals(1, notifications.allNotifications.count { it.channelId == "sleep_timer" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        try { passTimeUntil { statuses.values().last().state == StreamStatus.State.PAUSED } } catch (e: AssertionError) { throw AssertionError("DIAG ${statuses.values().map { it.state }} ${notifications.allNotifications.map { it.channelId }} ${started.backend.requests}", e) }
        idleUntil { notifications.allNotifications.none { it.channelId == "sleep_timer" } }
    }
}
