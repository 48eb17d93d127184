/*
 * Starts the app, waits for the media session connection, plays the first station live through the
 * multiplexer and waits for the PLAYING status. It then reads the audio service's last foreground
 * notification and checks the track, the artist and the session's stop action. Finally it fires
 * the Pause action's PendingIntent, finds the media button intent among the services the app
 * started, delivers it to AudioService.onStartCommand itself and waits for PAUSED.
 */
package com.sylerio.audioservice.service

import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.stations.StationsModel
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.RealTimeAudioTrack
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
 * Job 56: a playing station is in the audio service's foreground media notification, with the
 * track on air that its stream announces and its buttons; the pause button's media button intent
 * reaches the service and pauses playback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionController::class, SessionTransportControls::class, RealTimeAudioTrack::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class MediaNotificationTest {

    private val started = StartedApp()
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() = started.close()

    @Test
    fun aPlayingStationIsInTheNotificationWhosePauseButtonPausesIt() {
        // The subscription is made before playback, so both the PLAYING and the PAUSED statuses
        // are recorded.
        val statuses = koin.get<IStreamObservable>().onStreamStatusChanged().test()
        val connected = koin.get<MediaSessionConnection>().onConnectedChanged.test()
        // Playback only starts once the last emitted connection value is true.
        idleUntil { connected.values().lastOrNull() == true }
        // This takes the first station from the first list the stations model emits.
        koin.get<IStreamMultiplexer>().playLive(koin.get<StationsModel>().stationsObservable.blockingFirst().first())
        passTimeUntil { statuses.values().lastOrNull()?.state == StreamStatus.State.PLAYING }

        // Heart's stream announces the track on air.
        val service = shadowOf(started.audioService)
        // Earlier foreground notifications may lack the Pause action or the track title, so the
        // wait continues until one has both. The "android.title" key is Notification.EXTRA_TITLE.
        passTimeUntil { service.lastForegroundNotification?.let { it.actions?.any { it.title == "Pause" } == true && it.extras.getCharSequence("android.title") == "Levitating" } == true }
        val notification = service.lastForegroundNotification
        // The "android.text" key is Notification.EXTRA_TEXT, which here carries the artist.
        assertEquals("Dua Lipa", notification.extras.getCharSequence("android.text").toString())
        // The masked value is non-zero only if ACTION_STOP is among the session's allowed actions.
        assertTrue(koin.get<MediaSessionConnection>().playbackState.actions and PlaybackStateCompat.ACTION_STOP != 0L)

        // single fails the test unless exactly one action is titled Pause.
        notification.actions.single { it.title == "Pause" }.actionIntent.send()
        // The system starts the service that MediaButtonReceiver hands the intent to.
        var button: Intent? = null
        idleUntil {
            // The elvis operator keeps an intent once it is found. Until then, each pass drains
            // the started-service queue until a media button intent appears, and services with
            // other actions are dropped.
            button = button ?: generateSequence { shadowOf(started.app).nextStartedService }.firstOrNull { it.action == Intent.ACTION_MEDIA_BUTTON }
            button != null
        }
        // Robolectric only records the service start, so the test delivers the intent itself, with
        // flags 0 and start id 1.
        started.audioService.onStartCommand(button, 0, 1)
        // The last recorded status must become PAUSED, which shows the button reached playback.
        passTimeUntil { statuses.values().last().state == StreamStatus.State.PAUSED }
    }
}
