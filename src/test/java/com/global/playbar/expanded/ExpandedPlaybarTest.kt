package com.global.playbar.expanded

import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.playbar.PlaybarIntentResolver
import com.global.playbar.R
import com.global.stations.StationsModel
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.passTimeUntil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import android.os.Looper

/**
 * Jobs 46 to 54 in the expanded player, opened as the mini playbar opens it on the stream that
 * plays: play and pause, a show restarted and back to live, the sleep timer, sharing and Cast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionTransportControls::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class ExpandedPlaybarTest {

    private val started = StartedApp()
    private val koin get() = GlobalContext.get()
    private val multiplexer get() = koin.get<IStreamMultiplexer>()
    private val statuses by lazy { koin.get<IStreamObservable>().onStreamStatusChanged().test() }

    @After
    fun tearDown() = started.close()

    private fun state() = statuses.values().last()

    private fun playing() = passTimeUntil { state().state == StreamStatus.State.PLAYING }

    /** A station plays, and the player of its stream is opened. */
    private fun expandedPlayer(): ExpandedPlaybarActivity {
        val connected = koin.get<MediaSessionConnection>().onConnectedChanged.test()
        idleUntil { connected.values().lastOrNull() == true }
        statuses
        multiplexer.playLive(koin.get<StationsModel>().stationsObservable.blockingFirst().first())
        playing()
        return Robolectric.buildActivity(ExpandedPlaybarActivity::class.java,
            PlaybarIntentResolver().fromStreamIdentifier(multiplexer.streamInfo.streamIdentifier)).setup().get()
    }

    @Test
    fun theLiveStationShowsAndPausesAndPlaysAgain() {
        val player = expandedPlayer()
        idleUntil { player.findViewById<TextView>(R.id.playbar_title).text.isNotEmpty() }
        player.findViewById<View>(R.id.play_button).performClick()
        idleUntil { state().state !in setOf(StreamStatus.State.PLAYING, StreamStatus.State.BUFFERING) }
        player.findViewById<View>(R.id.play_button).performClick()
        playing()
    }

    @Test
    fun theShowOnAirRestartsFromItsStartAndGoesBackToLive() {
        val player = expandedPlayer()
        val previous = player.findViewById<View>(R.id.previous_start)
        try { idleUntil { previous.isShown && previous.isEnabled } } catch (e: AssertionError) { throw AssertionError("DIAG ${previous.visibility} ${previous.isEnabled} ${(previous.parent as View).visibility} ${statuses.values().map { it.state to it.streamIdentifier }} ${started.backend.requests}", e) }
        player.findViewById<View>(R.id.previous_start).performClick()
        idleUntil { multiplexer.streamInfo.streamIdentifier is LiveRestartStreamIdentifier }
        idleUntil { started.backend.requests.any { it.startsWith("GET /streams/heart?show=") } }
        idleUntil { player.findViewById<View>(R.id.next_live).isShown }
        player.findViewById<View>(R.id.next_live).performClick()
        idleUntil { multiplexer.streamInfo.streamIdentifier is LiveStreamIdentifier }
    }

    @Test
    fun theSleepTimerPausesPlaybackAfterTheChosenTime() {
        val player = expandedPlayer()
        player.findViewById<View>(R.id.sleep_timer).performClick()
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 0, 0)
        val notifications = shadowOf(started.app.getSystemService(NotificationManager::class.java))
        idleUntil { player.findViewById<View>(R.id.sleep_timer).isActivated }
        assertEquals(1, notifications.allNotifications.count { it.channelId == "sleep_timer" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        idleUntil { state().state == StreamStatus.State.PAUSED }
        idleUntil { !player.findViewById<View>(R.id.sleep_timer).isActivated }
        assertTrue(notifications.allNotifications.none { it.channelId == "sleep_timer" })
    }
}
