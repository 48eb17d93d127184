package com.global.playbar.expanded

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.global.core.analytics.data.ReferrerParameters
import com.global.corecontracts.brand.IBrandPreferences
import com.global.guacamole.brand.BrandData
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.data.bff.navigation.Link
import com.global.navigation.links.EpisodeLink
import com.global.navigation.links.PlaylistLink
import com.global.playbar.PlaybarIntentResolver
import com.global.playlists.views.detail.PlaylistDetailFragment
import com.global.podcasts.impl.views.episodedetail.PodcastEpisodeFragment
import com.global.playbar.R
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
import com.sylerio.guacamole.signIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 46, 47, 48, 49, 50, 52 and 53, the expanded player, opened as the mini playbar opens it on the stream that plays:
 * for a listener whom the flags let share the live station, the station shows, is shared and plays again in HD; a show restarts and
 * goes back to live, an episode's speed changes, a playlist's track is skipped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionController::class, SessionTransportControls::class, RealTimeAudioTrack::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class ExpandedPlaybarTest {

    private val started = StartedApp()
    private val koin get() = GlobalContext.get()
    private val multiplexer get() = koin.get<IStreamMultiplexer>()
    private val statuses by lazy { koin.get<IStreamObservable>().onStreamStatusChanged().test() }

    @After
    fun tearDown() = started.close()

    private fun state() = statuses.values().last()

    private fun playing() = passTimeUntil { state().state == StreamStatus.State.PLAYING }

    /** A station plays (or what [play] starts), and the player of its stream is opened. */
    private fun expandedPlayer(station: (BrandData) -> Boolean = { true },
                               play: () -> Unit = { multiplexer.playLive(koin.get<StationsModel>().stationsObservable.blockingFirst().first(station)) }): ExpandedPlaybarActivity {
        val connected = koin.get<MediaSessionConnection>().onConnectedChanged.test()
        idleUntil { connected.values().lastOrNull() == true }
        statuses
        play()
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
        // Job 49: HD, which the listener is signed in for, is switched on and the station plays again.
        val hd = player.findViewById<View>(R.id.hd_audio)
        idleUntil { hd.visibility == View.VISIBLE && hd.isEnabled }
        val before = statuses.values().size
        hd.performClick()
        idleUntil { koin.get<IBrandPreferences>().getHdAudioEnabled(station.id).get() }
        passTimeUntil { statuses.values().drop(before).map { it.state }.containsAll(listOf(StreamStatus.State.BUFFERING, StreamStatus.State.PLAYING)) }
    }

    /** A station with no show on air to restart stops at the play/pause button, and plays again. */
    @Test
    fun thePlayButtonStopsTheStationAndPlaysItAgain() {
        val button = expandedPlayer(station = { it.universalId == "classic" }).findViewById<View>(R.id.play_button)
        button.performClick()
        passTimeUntil { state().state == StreamStatus.State.STOPPED }
        button.performClick()
        playing()
    }

    /** A station whose show on air can restart pauses at the play/pause button, to the show's restart stream, and plays on from there. */
    @Test
    fun thePlayButtonPausesAShowThatCanRestartAndPlaysItOn() {
        val player = expandedPlayer(station = { it.universalId == "heart" })
        idleUntil { player.findViewById<TextView>(R.id.playbar_title).text.isNotEmpty() }
        val button = player.findViewById<View>(R.id.play_button)
        button.performClick()
        passTimeUntil { state().streamIdentifier is LiveRestartStreamIdentifier && state().state == StreamStatus.State.PAUSED }
        button.performClick()
        passTimeUntil { state().streamIdentifier is LiveRestartStreamIdentifier && state().state == StreamStatus.State.PLAYING }
        assertTrue(started.backend.requests.any { it.startsWith("GET /streams/heart/restart.m3u8") })
    }

    /** Job 48: a listener whom the flags let restart a show restarts the one on air from its start, then goes back to live. */
    @Test
    fun theShowOnAirRestartsAndGoesBackToLive() {
        started.signIn("listener-player@listen.example")
        val player = expandedPlayer()
        val restart = player.findViewById<View>(R.id.previous_start)
        idleUntil { restart.visibility == View.VISIBLE && restart.isEnabled }
        restart.performClick()
        passTimeUntil { state().streamIdentifier is LiveRestartStreamIdentifier && state().state == StreamStatus.State.PLAYING }
        assertTrue(started.backend.requests.any { it.endsWith("/0.m4s") })
        val live = player.findViewById<View>(R.id.next_live)
        idleUntil { live.visibility == View.VISIBLE }
        live.performClick()
        passTimeUntil { state().streamIdentifier is LiveStreamIdentifier && state().state == StreamStatus.State.PLAYING }
    }

    /** The main screen opens [link], whose [page], once it shows its [title], is played by its [button]. */
    private fun playFromPage(link: Link, page: Class<out Fragment>, title: Int, button: Int): () -> Unit = {
        val main = started.launch()
        koin.get<INavigator>().navigate(link)
        val view = { main.supportFragmentManager.fragments.filterIsInstance(page).singleOrNull()?.view }
        idleUntil { view()?.findViewById<TextView>(title)?.text?.isNotEmpty() == true }
        view()!!.findViewById<View>(button).performClick()
    }

    /** Job 50: a listener whom the flags let change the speed plays a podcast episode from its page and speeds it up. */
    @Test
    fun theSpeedButtonSpeedsUpThePlayingEpisode() {
        started.signIn("listener-player@listen.example")
        val player = expandedPlayer(play = playFromPage(EpisodeLink(episodeUrl = "/episodes/p1e1", referrerParameters = ReferrerParameters()),
            PodcastEpisodeFragment::class.java, com.global.podcasts.R.id.episode_title, com.global.podcasts.R.id.play_button))
        val speed = player.findViewById<TextView>(R.id.playback_speed_button)
        idleUntil { speed.visibility == View.VISIBLE }
        speed.performClick()
        passTimeUntil { multiplexer.playbackSpeed == 1.25f }
    }

    /** Job 52: a signed-in listener plays a playlist from its page and skips its track: the player fetches the playlist's stream anew. */
    @Test
    fun theSkipButtonMovesThePlaylistOn() {
        started.signIn("listener@example.com")
        val player = expandedPlayer(play = playFromPage(PlaylistLink("/playlists/feel-good", referrerParameters = ReferrerParameters()),
            PlaylistDetailFragment::class.java, com.global.playlists.R.id.playlist_title, com.global.playlists.R.id.start_stream))
        val streamed = { started.backend.requests.count { it.startsWith("GET /playlists/feel-good/stream") } }
        val before = streamed()
        val skip = player.findViewById<View>(R.id.skip_track)
        idleUntil { skip.visibility == View.VISIBLE }
        skip.performClick()
        passTimeUntil { streamed() > before }
        playing()
    }
}
