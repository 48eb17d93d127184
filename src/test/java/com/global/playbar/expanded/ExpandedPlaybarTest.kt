package com.global.playbar.expanded

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.playbar.PlaybarIntentResolver
import com.global.playbar.R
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
import com.sylerio.guacamole.signIn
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
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

/**
 * Jobs 46, 47 and 53, the expanded player, opened as the mini playbar opens it on the stream that plays,
 * for a listener whom the flags let share the live station: the station shows and is shared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionTransportControls::class, RealTimeAudioTrack::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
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
    private fun expandedPlayer(station: (BrandData) -> Boolean = { true }): ExpandedPlaybarActivity {
        val connected = koin.get<MediaSessionConnection>().onConnectedChanged.test()
        idleUntil { connected.values().lastOrNull() == true }
        statuses
        multiplexer.playLive(koin.get<StationsModel>().stationsObservable.blockingFirst().first(station))
        playing()
        return Robolectric.buildActivity(ExpandedPlaybarActivity::class.java,
            PlaybarIntentResolver().fromStreamIdentifier(multiplexer.streamInfo.streamIdentifier)).setup().get()
    }

    @Test
    fun theExpandedPlayerOpensOnThePlayingStationWhichAListenerShares() {
        started.signIn("listener-player@listen.example")
        val player = expandedPlayer()
        idleUntil { player.findViewById<TextView>(R.id.playbar_title).text.isNotEmpty() }
        val share = player.findViewById<View>(R.id.share_button)
        idleUntil { share.visibility == View.VISIBLE }
        share.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(com.sylerio.guacamole.R.id.button_share).performClick()
        val send = shadowOf(player).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val station = BrandStreamIdentifier.getBrand(multiplexer.streamInfo.streamIdentifier)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/live/${station.id}"))
    }

    /** A station with no show on air to restart stops at the play/pause button, and plays again. */
    @Test
    fun thePlayButtonStopsTheStationAndPlaysItAgain() {
        val button = expandedPlayer { it.universalId == "classic" }.findViewById<View>(R.id.play_button)
        button.performClick()
        passTimeUntil { state().state == StreamStatus.State.STOPPED }
        button.performClick()
        playing()
    }
}
