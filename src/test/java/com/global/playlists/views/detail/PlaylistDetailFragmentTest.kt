/*
 * Runs the whole app under Robolectric. A StartedApp launches the main activity, and the navigator
 * held in Koin's global context opens a playlist path that the backend has no data for. The test
 * waits until a PlaylistDetailFragment is attached and the coordinator's error screen is visible
 * with the data-error title. It then presses back and lets the main looper run for a second, after
 * which only the BrandHubFragment may remain and the same error screen view must be gone.
 */
package com.global.playlists.views.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.global.brandhub.BrandHubFragment
import com.global.guacamole.navigation.INavigator
import com.global.navigation.links.PlaylistLink
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Job 88: a link to a playlist that the backend doesn't know, sent right after the start, shows the error screen, which going back takes away. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class PlaylistDetailFragmentTest {

    /**
     * One app per test instance: JUnit makes a new instance for each test method, and tearDown
     * closes the app after each one.
     */
    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun aPlaylistTheBackendDoesNotKnowShowsTheErrorScreenUntilLeft() {
        val main = started.launch()
        GlobalContext.get().get<INavigator>().navigate(PlaylistLink("/playlists/none"))
        // The error screen is found once, before navigation has run, as the one coordinator child
        // with that id; single throws if there is none or more than one. The same view object is
        // checked again after going back.
        val errorScreen = main.findViewById<ViewGroup>(R.id.content_coordinator).children.single { it.id == R.id.error_screen }

        idleUntil { main.supportFragmentManager.fragments.any { it is PlaylistDetailFragment } && errorScreen.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.error_data_title), errorScreen.findViewById<TextView>(R.id.error_title).text.toString())

        main.onBackPressed()
        // The time for the page's return transition and the error screen's fade-out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // single also fails while the playlist fragment or any other fragment is still in the
        // manager.
        assertTrue(main.supportFragmentManager.fragments.single() is BrandHubFragment)
        assertEquals(View.GONE, errorScreen.visibility)
    }
}
