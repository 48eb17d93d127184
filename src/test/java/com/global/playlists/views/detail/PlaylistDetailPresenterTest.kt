/*
 * Runs the app under Robolectric with shadowed media-session, transport-control and audio-track
 * classes on a 411dp-wide, 2000dp-tall screen. playlistPage navigates to a playlist link and waits
 * until the fragment's title shows the loaded name before it returns the page view, and both tests
 * then click its start-stream button. Signed out, that click must start SignInActivity. Signed in,
 * the stream multiplexer's current identifier becomes a PlaylistStreamModel for that playlist. The
 * page and the mini playbar then show the announced tracks, and Skip moves the playbar title to
 * the next track.
 */
package com.global.playlists.views.detail

import android.view.View
import android.widget.TextView
import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.navigation.links.PlaylistLink
import com.global.playlists.R
import com.global.user.views.signin.SignInActivity
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.global.layout.playbarTitle
import com.global.layout.texts
import com.sylerio.guacamole.RealTimeAudioTrack
import com.sylerio.guacamole.SessionController
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.passTimeUntil
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.signIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 88, 45 and 52: a playlist link opens the playlist's screen, whose play button asks a signed-out listener to sign in
 * and plays it otherwise; the tracks that its stream announces show on the page and in the mini playbar, whose Skip plays the next.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionController::class, SessionTransportControls::class, RealTimeAudioTrack::class],
    instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h2000dp")
class PlaylistDetailPresenterTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    private fun playlistPage(main: MainActivity): View {
        GlobalContext.get().get<INavigator>().navigate(PlaylistLink("/playlists/feel-good", referrerParameters = ReferrerParameters()))
        // A lambda rather than a value: the fragment only appears once navigation has run, so each
        // call looks it up again and gives null until exactly one PlaylistDetailFragment has a
        // view.
        val page = { main.supportFragmentManager.fragments.filterIsInstance<PlaylistDetailFragment>().singleOrNull()?.view }
        // The wait is on the title text and not just on the fragment, so the playlist data has
        // arrived before the caller clicks on the page.
        idleUntil { page()?.findViewById<TextView>(R.id.playlist_title)?.text?.toString() == "Feel Good Hits" }
        return page()!!
    }

    @Test
    fun aSignedOutListenerIsAskedToSignInBeforePlaying() {
        val main = started.launch()
        playlistPage(main).findViewById<View>(R.id.start_stream).performClick()

        // peekNextStartedActivity reads the next started intent without taking it off the queue,
        // so polling it many times does not change it.
        idleUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == SignInActivity::class.java.name }
    }

    @Test
    fun aSignedInListenerPlaysItsTracksAndSkipsToTheNext() {
        // Signed in before launch, so the account is already there when the main activity starts.
        started.signIn("listener@example.com")
        val main = started.launch()
        val page = playlistPage(main)
        page.findViewById<View>(R.id.start_stream).performClick()
        // id_2 is cast with as?, so the lambda gives null while the multiplexer holds nothing or a
        // stream of another kind.
        val playing = { GlobalContext.get().get<IStreamMultiplexer>().streamInfo.streamIdentifier.id_2 as? PlaylistStreamModel }
        idleUntil { playing() != null }
        // The link is compared by its ending, so any base URL in front of the path does not
        // matter; orEmpty turns a null link into a failed assertion rather than a null-pointer
        // exception.
        assertTrue(playing()!!.model.link.orEmpty().endsWith("playlists/feel-good"))

        // The track on air and those next, by their titles from the track API.
        passTimeUntil { page.texts().containsAll(listOf("Brighter Days Ahead", "Sunlit Avenue", "Paper Boats Home")) }
        // The playbar title joins the track's title and its artist with a bullet.
        passTimeUntil { main.playbarTitle == "Brighter Days Ahead • The Lanterns" }
        val skip = main.findViewById<View>(com.sylerio.guacamole.R.id.skip)
        // Checked before the click, so a disabled Skip fails here rather than as a wait that never
        // ends below.
        assertTrue(skip.isEnabled)
        skip.performClick()
        passTimeUntil { main.playbarTitle == "Sunlit Avenue • Mira Cole" }
    }
}
