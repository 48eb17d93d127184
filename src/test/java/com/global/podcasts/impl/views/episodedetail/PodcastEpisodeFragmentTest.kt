/*
 * Runs the app under Robolectric with shadowed media-session classes. episodePage launches the
 * main activity, navigates to an episode link, waits until the episode title has text and returns
 * the fragment's view. The first test checks the episode and show titles, and that play makes the
 * multiplexer hold p1e1 with a media URL on the backend. The second test clicks play and waits for
 * the multiplexer to move on to p1e2. The third test signs in, clicks download, accepts the
 * mobile-network dialog and waits for the download request. It then finishes the download and
 * waits for the stored row to reach DONE.
 */
package com.global.podcasts.impl.views.episodedetail

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.global.core.analytics.data.ReferrerParameters
import com.global.db.dao.podcast.PodcastEpisodesEntity
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.download.DownloadState
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.navigation.links.EpisodeLink
import com.global.podcasts.R
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.SessionService
import com.sylerio.guacamole.SessionTransportControls
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.downloadRequested
import com.sylerio.guacamole.finishDownload
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.passTimeUntil
import com.sylerio.guacamole.signIn
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Jobs 63, 64, 65 and 67: an episode link opens the episode's page with its show; play streams it, and the next
 * episode plays when it ends (autoplay is on by default); a signed-in listener
 * downloads it (agreeing to use the mobile network), and the finished download is stored as done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class, SessionService::class, SessionTransportControls::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class PodcastEpisodeFragmentTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    private fun episodePage(): View {
        val main = started.launch()
        GlobalContext.get().get<INavigator>().navigate(EpisodeLink(episodeUrl = "/episodes/p1e1", referrerParameters = ReferrerParameters()))
        // Looked up on each call, because the fragment only appears after navigation has run on
        // the looper.
        val page = { main.supportFragmentManager.fragments.filterIsInstance<PodcastEpisodeFragment>().singleOrNull()?.view }
        // isNotEmpty() == true stays false while the view or its text is still null, so the wait
        // goes on.
        idleUntil { page()?.findViewById<TextView>(R.id.episode_title)?.text?.isNotEmpty() == true }
        return page()!!
    }

    @Test
    fun theEpisodePageShowsTheEpisodeWithItsShowAndPlaysIt() {
        val page = episodePage()
        assertEquals("First" to "Morning Chat",
            page.findViewById<TextView>(R.id.episode_title).text.toString() to page.findViewById<TextView>(R.id.title).text.toString())

        page.findViewById<View>(R.id.play_button).performClick()
        val playing = { GlobalContext.get().get<IStreamMultiplexer>().streamInfo.streamIdentifier.id_2 as? PodcastStreamModel }
        idleUntil { playing()?.model?.id == "p1e1" }
        // The enclosure URL is the backend's base URL followed by media/p1e1, so the episode
        // streams from the server rather than from a file.
        assertEquals(started.backend.url + "media/p1e1", playing()!!.model.enclosureUrl)
    }

    @Test
    fun whenThePlayedEpisodeEndsTheNextOnePlays() {
        episodePage().findViewById<View>(R.id.play_button).performClick()
        val playing = { GlobalContext.get().get<IStreamMultiplexer>().streamInfo.streamIdentifier.id_2 as? PodcastStreamModel }
        // Nothing else is clicked, so only the end of p1e1 can move the multiplexer to p1e2.
        passTimeUntil { playing()?.model?.id == "p1e2" }
    }

    @Test
    fun aSignedInListenerDownloadsTheEpisode() {
        started.signIn("listener@example.com")
        val page = episodePage()
        val dao = GlobalContext.get().get<PodcastsDao>()
        // Each read runs the DAO query on a new single-thread executor and blocks for the result;
        // it gives null until a row for p1e1 exists.
        val stored = { Executors.newSingleThreadExecutor().submit<PodcastEpisodesEntity?> { dao.loadByEpisodeId("p1e1") }.get() }

        page.findViewById<View>(R.id.download_view).performClick()
        // The device is on a mobile network: the listener agrees to download over it.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The positive button is the listener's agreement to download over the mobile network.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The stored row gives the downloadManagerId, and the wait lasts until downloadRequested
        // reports a request for that id.
        idleUntil { stored()?.let { downloadRequested(started.app, it.downloadManagerId) } == true }
        // Completes the download for that id; the last wait checks that the stored state then
        // becomes DONE.
        finishDownload(started.app, stored()!!.downloadManagerId)
        idleUntil { stored()?.downloadState == DownloadState.DONE }
    }
}
