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
 * Job 46, the expanded player, opened as the mini playbar opens it on the stream that plays: the
 * station shows.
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
    fun theExpandedPlayerOpensOnThePlayingStation() {
        val player = expandedPlayer()
        idleUntil { player.findViewById<TextView>(R.id.playbar_title).text.isNotEmpty() }
    }
}
