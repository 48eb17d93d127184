/*
 * Walks the catch-up tab of a launched MainActivity by clicking real views. The bottom bar opens
 * the stations, a station opens its days, and a day opens its shows. Each show row starts either
 * live or catch-up playback, and the result is read back from the stream multiplexer. The second
 * test signs in, opens an episode by link, follows its show through the dialog, downloads the
 * episode by finishing the platform download, then deletes it. The list and episodePage helpers
 * poll until the bound views reach an expected state, so each click targets a row that exists.
 */
package com.global.catchup.views.scheduleday

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.catchup.R
import com.global.catchup.views.episodedetail.CatchUpEpisodeFragment
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.guacamole.download.DownloadState
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.identifiers.brandIdOrNull
import com.global.navigation.links.ShowEpisodeLink
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.downloadRequested
import com.sylerio.guacamole.finishDownload
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.signIn
import java.io.File
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 72 to 78: the catch-up tab lists the stations, a station's days and shows; the live show offers the station,
 * playing it from the day, a past show opens its episode, which plays; a signed-in listener follows the show (and accepts auto-downloads),
 * downloads the episode and deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class ScheduleDayFragmentTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    /**
     * Runs Room calls on another thread and waits for them, keeping them off the main thread.
     */
    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Waits until the adapter reports exactly size items. It then measures and lays out the list
     * at 1080 × 1920, because a RecyclerView has no child rows for getChildAt until it is laid
     * out.
     */
    private fun MainActivity.list(id: Int, size: Int): RecyclerView {
        idleUntil { findViewById<RecyclerView>(id)?.adapter?.itemCount == size }
        return findViewById<RecyclerView>(id).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
    }

    private fun MainActivity.episodePage(): View {
        // The lookup runs again on every call, because the fragment and its view may not exist
        // yet. singleOrNull gives null while zero or several episode fragments are attached.
        val page = { supportFragmentManager.fragments.filterIsInstance<CatchUpEpisodeFragment>().singleOrNull()?.view }
        // A title of Breakfast shows that the episode data has been bound, not just that the view
        // was inflated.
        idleUntil { page()?.findViewById<TextView>(R.id.title)?.text?.toString() == "Breakfast" }
        return page()!!
    }

    @Test
    fun aStationsDayOffersTheLiveStationAndLeadsToAPastEpisodeThatPlays() {
        val main = started.launch()
        // Setting selectedItemId runs the bar's selection handling, as a tap on the catch-up item
        // would.
        main.findViewById<BottomNavigationView>(com.sylerio.guacamole.R.id.bottom_bar).selectedItemId = com.sylerio.guacamole.R.id.catchup

        // Two stations are expected, and the first row's image opens that station's days.
        main.list(R.id.brands_list, 2).getChildAt(0).findViewById<View>(R.id.item_image).performClick()
        // The second of the two days is opened, so the shows below belong to that day.
        main.list(R.id.schedule_days, 2).getChildAt(1).findViewById<View>(R.id.day_row).performClick()
        val shows = main.list(R.id.schedule_shows, 2)
        assertEquals(listOf("Breakfast", "Drivetime"), (0..1).map { shows.getChildAt(it).findViewById<TextView>(R.id.header).text.toString() })

        // This is a lambda so that each poll reads the current stream identifier.
        val playing = { GlobalContext.get().get<IStreamMultiplexer>().streamInfo.streamIdentifier }
        shows.getChildAt(1).findViewById<View>(R.id.listen_live).performClick()
        // The wait ends once the playing stream's brand is 1, the live station offered by the
        // second show row.
        idleUntil { playing().brandIdOrNull == 1 }
        shows.getChildAt(0).findViewById<View>(R.id.listen_again).performClick()
        main.episodePage().findViewById<View>(R.id.playback_button).performClick()
        // The safe cast keeps the poll harmless while id_2 is not yet a CatchUpStreamModel.
        idleUntil { (playing().id_2 as? CatchUpStreamModel)?.model?.id == "ce1" }
        val played = (playing().id_2 as CatchUpStreamModel).model
        // The stream URL is expected as the backend base plus media/ce1, so the episode streams
        // from the backend.
        assertEquals(1 to started.backend.url + "media/ce1", played.brandId to played.streamUrl)
    }

    @Test
    fun aSignedInListenerFollowsTheShowWithAutoDownloadsAndDownloadsAndDeletesTheEpisode() {
        // Sign-in happens before launch, so the activity starts with an account in place.
        started.signIn("listener@example.com")
        val main = started.launch()
        // Navigating by link skips the tab walk, and the episode page loads ce1.
        GlobalContext.get().get<INavigator>().navigate(ShowEpisodeLink("/schedules/episodes/ce1"))
        val page = main.episodePage()
        val shows = GlobalContext.get().get<CatchupShowsDao>()

        page.findViewById<View>(R.id.subscribe_button).performClick()
        // The follow opens a dialog, and its positive button accepts the auto-downloads.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both flags must be true. getShowById can be null until the follow is stored, and ?.let
        // keeps that case false.
        idleUntil { background { shows.getShowById("s1") }?.let { it.isSubscribed && it.autoDownload } == true }
        // The stored show also carries the station name Heart.
        assertEquals("Heart", background { shows.getShowById("s1") }!!.brandName)

        page.findViewById<View>(R.id.download_button).performClick()
        val episodes = GlobalContext.get().get<CatchupEpisodesDao>()
        // Each call queries again. firstOrNull gives null once the row is gone, which the delete
        // step waits for.
        val stored = { background { episodes.loadByEpisodesIds(listOf("ce1")).blockingGet().firstOrNull() } }
        // Waits until the row exists and a platform download was requested under its
        // downloadManagerId.
        idleUntil { stored()?.let { downloadRequested(started.app, it.downloadManagerId) } == true }
        // finishDownload is called with that same id so the app can see the download complete.
        finishDownload(started.app, stored()!!.downloadManagerId)
        // The row must be DONE and the delete button shown. isShown also requires every parent to
        // be visible.
        idleUntil { stored()?.downloadState == DownloadState.DONE && page.findViewById<View>(R.id.delete_button).isShown }
        // The path is read now, because the row, and with it filePath, is gone after the delete.
        val file = File(stored()!!.filePath)

        page.findViewById<View>(R.id.delete_button).performClick()
        // A null from stored() means the row was removed.
        idleUntil { stored() == null }
        assertFalse(file.exists())
    }
}
