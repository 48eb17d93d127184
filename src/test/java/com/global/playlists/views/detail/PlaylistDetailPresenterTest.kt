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
import com.sylerio.guacamole.idleUntil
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

/** Job 88: a playlist link opens the playlist's screen, whose play button asks a signed-out listener to sign in and plays it otherwise. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class PlaylistDetailPresenterTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    private fun playlistPage(main: MainActivity): View {
        GlobalContext.get().get<INavigator>().navigate(PlaylistLink("/playlists/feel-good", referrerParameters = ReferrerParameters()))
        val page = { main.supportFragmentManager.fragments.filterIsInstance<PlaylistDetailFragment>().singleOrNull()?.view }
        idleUntil { page()?.findViewById<TextView>(R.id.playlist_title)?.text?.toString() == "Feel Good Hits" }
        return page()!!
    }

    @Test
    fun aSignedOutListenerIsAskedToSignInBeforePlaying() {
        val main = started.launch()
        playlistPage(main).findViewById<View>(R.id.start_stream).performClick()

        idleUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == SignInActivity::class.java.name }
    }

    @Test
    fun aSignedInListenerPlaysIt() {
        started.signIn("listener@example.com")
        val main = started.launch()
        playlistPage(main).findViewById<View>(R.id.start_stream).performClick()
        val playing = { GlobalContext.get().get<IStreamMultiplexer>().streamInfo.streamIdentifier.id_2 as? PlaylistStreamModel }
        idleUntil { playing() != null }
        assertTrue(playing()!!.model.link.orEmpty().endsWith("playlists/feel-good"))
    }
}
