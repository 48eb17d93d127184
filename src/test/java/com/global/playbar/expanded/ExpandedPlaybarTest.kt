package com.global.playbar.expanded

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.navigation.links.EpisodeLink
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.playbar.PlaybarIntentResolver
import com.global.playbar.R
import com.global.podcasts.impl.views.episodedetail.PodcastEpisodeFragment
import com.global.stations.StationsModel
import com.sylerio.audioservice.client.MediaSessionConnection
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.SessionController
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.passTimeUntil
import com.sylerio.guacamole.signIn
import java.time.Duration
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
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
 * Jobs 46, 47, 50 and 53, the expanded player, opened as the mini playbar opens it on the stream that
 * plays: the station shows; a listener whom the flags let share the live station and change an
 * episode's speed shares the station, and pauses, seeks, plays and speeds up an episode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionController::class, SessionTransportControls::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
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

    @Test
    fun aListenerSharesTheLiveStation() {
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

    /**
     * Moves the clock on a millisecond at a time until the player plays: under Robolectric it plays out
     * at once what it has loaded, so it plays only for a moment between loads.
     */
    private fun playingNow() {
        repeat(10_000) {
            if (state().state == StreamStatus.State.PLAYING) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            Thread.sleep(1)
        }
        assertEquals(StreamStatus.State.PLAYING, state().state)
    }

    @Test
    fun aListenerPausesSeeksPlaysAndSpeedsUpAnEpisode() {
        started.signIn("listener-player@listen.example")
        val main = started.launch()
        statuses
        koin.get<INavigator>().navigate(EpisodeLink(episodeUrl = "/episodes/p1e1", referrerParameters = ReferrerParameters()))
        val page = { main.supportFragmentManager.fragments.filterIsInstance<PodcastEpisodeFragment>().singleOrNull()?.view }
        idleUntil { page()?.findViewById<TextView>(com.global.podcasts.R.id.episode_title)?.text?.isNotEmpty() == true }
        page()!!.findViewById<View>(com.global.podcasts.R.id.play_button).performClick()
        idleUntil { state().streamIdentifier.streamType == StreamType.PODCAST }
        playingNow()
        val player = Robolectric.buildActivity(ExpandedPlaybarActivity::class.java,
            PlaybarIntentResolver().fromStreamIdentifier(multiplexer.streamInfo.streamIdentifier)).setup().get()
        val button = player.findViewById<ImageView>(R.id.play_button)
        idleUntil { shadowOf(button.drawable).createdFromResId == R.drawable.ic_playback_pause }
        button.performClick()
        idleUntil { state().state == StreamStatus.State.PAUSED }
        // On from where it paused (thirty seconds, or the episode's end).
        val pausedAt = multiplexer.getCurrentPositionMs()!!
        val seekForward = player.findViewById<View>(R.id.seek_forward)
        idleUntil { seekForward.isShown }
        seekForward.performClick()
        idleUntil { multiplexer.getCurrentPositionMs()!! > pausedAt }
        val paused = statuses.values().size
        button.performClick()
        passTimeUntil { statuses.values().drop(paused).any { it.state == StreamStatus.State.PLAYING } }
        val speed = player.findViewById<View>(R.id.playback_speed_button)
        idleUntil { speed.isShown }
        speed.performClick()
        idleUntil { koin.get<MediaSessionConnection>().playbackState.extras?.getFloat(MediaSessionConnector.EXTRAS_SPEED) == 1.25f }
    }
}
