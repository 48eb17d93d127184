package com.global.brandhub.video

import android.view.View
import com.global.brandhub.R
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.OnDemandVideoStreamIdentifier
import com.global.navigation.links.VideoLink
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.passTimeUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.sylerio.guacamole.R as AppR

/**
 * Jobs 39 and 14: a video's link opens the full-screen player over the main screen, which hides its
 * bars; the backend's video plays, and going back closes the player and shows the bars again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionTransportControls::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class FullScreenExoPlayerPresenterTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun aVideosLinkPlaysItFullScreenWithTheBarsHidden() {
        val main = started.launch()
        val multiplexer = GlobalContext.get().get<IStreamMultiplexer>()
        fun bars() = listOf(AppR.id.bottom_bar, AppR.id.playbar_container, AppR.id.toolbar_container).map { main.findViewById<View>(it)?.visibility }

        GlobalContext.get().get<INavigator>().navigate(VideoLink("/videos/v1", "", -1))
        passTimeUntil { main.supportFragmentManager.fragments.lastOrNull() is FullScreenExoPlayerFragment }
        val player = main.supportFragmentManager.fragments.last() as FullScreenExoPlayerFragment
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), bars())
        // The video plays from the backend; once it does, the player stops its loading spinner.
        passTimeUntil {
            (multiplexer.streamInfo.streamIdentifier as? OnDemandVideoStreamIdentifier)?.url?.endsWith("/files/v1.mp4") == true &&
                player.requireView().findViewById<View>(R.id.fullscreen_video_spinner).visibility != View.VISIBLE
        }

        main.onBackPressedDispatcher.onBackPressed()
        passTimeUntil { bars() == listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE) }
        assertTrue(main.supportFragmentManager.fragments.none { it is FullScreenExoPlayerFragment })
    }
}
