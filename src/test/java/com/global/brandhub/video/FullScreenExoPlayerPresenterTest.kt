/*
 * Runs the full app for full-screen video. The first test opens a video link through INavigator
 * and waits for the player fragment to be the topmost fragment. It then checks that the main
 * screen's bars are hidden and that the backend's file plays without the spinner, and that going
 * back removes the player and shows the bars again. The second test opens a link the backend does
 * not know and expects the error text and no spinner. The third starts Heart's live video from its
 * tile in the hub, watching stream statuses from before the click.
 */
package com.global.brandhub.video

import android.view.View
import com.global.brandhub.BrandHubFragment
import com.global.brandhub.R
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.OnDemandVideoStreamIdentifier
import com.global.guacamole.storage.LastPlayedPreferences
import com.global.layout.stationPage
import com.global.navigation.links.VideoLink
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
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
import org.robolectric.annotation.Config
import com.sylerio.guacamole.R as AppR

/**
 * Jobs 39, 38 and 14: a video's link, or a station's live video tile in the brand hub, opens the full-screen
 * player over the main screen, which hides its bars; the backend's video plays, and going back closes the
 * player and shows the bars again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionTransportControls::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class FullScreenExoPlayerPresenterTest {

    /**
     * Each test instance builds its own app start, which is closed after the test.
     */
    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun aVideosLinkPlaysItFullScreenWithTheBarsHidden() {
        val main = started.launch()
        val multiplexer = GlobalContext.get().get<IStreamMultiplexer>()
        // A bar whose view is missing gives null, so the list then fails to equal an all-GONE or
        // all-VISIBLE list.
        fun bars() = listOf(AppR.id.bottom_bar, AppR.id.playbar_container, AppR.id.toolbar_container).map { main.findViewById<View>(it)?.visibility }

        GlobalContext.get().get<INavigator>().navigate(VideoLink("/videos/v1", "", -1))
        // lastOrNull copes with a fragment list that is still empty.
        passTimeUntil { main.supportFragmentManager.fragments.lastOrNull() is FullScreenExoPlayerFragment }
        val player = main.supportFragmentManager.fragments.last() as FullScreenExoPlayerFragment
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), bars())
        // The video plays from the backend; once it does, the player stops its loading spinner.
        passTimeUntil {
            (multiplexer.streamInfo.streamIdentifier as? OnDemandVideoStreamIdentifier)?.url?.endsWith("/files/v1.mp4") == true &&
                player.requireView().findViewById<View>(R.id.fullscreen_video_spinner).visibility != View.VISIBLE
        }

        // Back is sent through the activity's back dispatcher, which gives the player fragment's
        // callback the first chance to handle it.
        main.onBackPressedDispatcher.onBackPressed()
        passTimeUntil { bars() == listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE) }
        assertTrue(main.supportFragmentManager.fragments.none { it is FullScreenExoPlayerFragment })
    }

    @Test
    fun aVideoThatCannotBeFoundShowsItsErrorInsteadOfTheSpinner() {
        val main = started.launch()
        // "/videos/none" is a path the backend does not serve, which leads to the error state.
        GlobalContext.get().get<INavigator>().navigate(VideoLink("/videos/none", "", -1))
        passTimeUntil { main.supportFragmentManager.fragments.lastOrNull() is FullScreenExoPlayerFragment }
        val view = (main.supportFragmentManager.fragments.last() as FullScreenExoPlayerFragment).requireView()
        passTimeUntil { view.findViewById<View>(R.id.invalid_video_link_text_view).visibility == View.VISIBLE }
        // Once the error shows, the spinner is expected to be GONE, not merely invisible.
        assertEquals(View.GONE, view.findViewById<View>(R.id.fullscreen_video_spinner).visibility)
    }

    @Test
    fun aStationsLiveVideoPlaysFromItsTileInTheHub() {
        // Written before launch so the hub opens on brand 1, the Heart page whose tile is looked
        // up below.
        GlobalContext.get().get<LastPlayedPreferences>().lastPlayedBrandId = 1
        val main = started.launch()
        // Subscribed before the tile is clicked so the observer records every status from then on,
        // including one later replaced by rebuffering.
        val statuses = GlobalContext.get().get<IStreamObservable>().onStreamStatusChanged().test()
        val hub = { main.supportFragmentManager.findFragmentByTag("main_activity_fragment") as BrandHubFragment }
        fun bars() = listOf(AppR.id.bottom_bar, AppR.id.playbar_container).map { main.findViewById<View>(it)?.visibility }
        // The tile of Heart's page on screen, shown once the now-playing socket tells of its live video.
        val tile = { main.stationPage("Heart")?.findViewById<View>(R.id.video_tile_layout)?.takeIf { it.isShown } }
        passTimeUntil { tile() != null }
        tile()!!.performClick()
        passTimeUntil { main.supportFragmentManager.fragments.lastOrNull() is FullScreenExoPlayerFragment }
        assertEquals(listOf(View.GONE, View.GONE), bars())
        // The live video plays (its stream, as the backend makes it, may rebuffer at the live edge later).
        passTimeUntil { statuses.values().any { it.streamIdentifier.streamType == StreamType.LIVE_VIDEO && it.state == StreamStatus.State.PLAYING } }

        main.onBackPressedDispatcher.onBackPressed()
        passTimeUntil { bars() == listOf(View.VISIBLE, View.VISIBLE) }
        // Also waits for the hub to be resumed, so the player must be removed and the hub back in
        // front.
        idleUntil { main.supportFragmentManager.fragments.none { it is FullScreenExoPlayerFragment } && hub().isResumed }
    }
}
