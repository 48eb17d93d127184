/*
 * Seeds Room with one finished radio catch-up episode and one finished podcast episode. It then
 * opens My Library through the main screen's toolbar action and checks that the Radio and Podcasts
 * lists each show one title. Every activity is built by hand from the intent its predecessor
 * started. Clicking the radio row must start the show's episode screen, which lists the one seeded
 * episode. rows() waits for adapter data, then measures and lays the list out itself, so that
 * items become child views before they are read.
 */
package com.sylerio.guacamole.mydownloads.main.views

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.view.ViewPagerActivity
import com.global.db.dao.catchup.CatchupEpisodeEntity
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowEntity
import com.global.db.dao.podcast.PodcastEpisodesEntity
import com.global.db.dao.podcast.PodcastShowsEntity
import com.global.db.dao.podcast.PodcastsDao
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity
import java.util.Date
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.mockito.kotlin.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/**
 * Jobs 10, 68, 82 and 83: My Library from the toolbar lists the stored radio downloads (Radio) and the downloaded
 * podcasts (Podcasts); a radio show opens its downloaded episodes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class MyDownloadsFragmentTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    /**
     * The block runs on a new single-thread executor, and get() blocks until it ends. Any failure
     * is rethrown wrapped in ExecutionException, so the rows exist before launch.
     */
    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun RecyclerView.rows(): List<TextView> {
        // Waiting for items first stops an empty adapter from producing an empty list and a
        // misleading comparison.
        idleUntil { (adapter?.itemCount ?: 0) > 0 }
        // A fixed 1080 by 1920 pixel box, large enough for each seeded row to be laid out as a
        // child.
        measure(1080, 1920)
        layout(0, 0, 1080, 1920)
        // Children are read in layout order, and each row's title view is returned. findViewById
        // gives null for a row without R.id.title.
        return (0 until childCount).map { getChildAt(it).findViewById(R.id.title) }
    }

    @Test
    fun theLibraryListsTheStoredDownloadsAndARadioShowOpensItsEpisodes() {
        background {
            // The show and one DONE episode that the Radio list should show, titled Breakfast.
            GlobalContext.get().get<CatchupEpisodesDao>().insert(
                CatchupShowEntity("s1", "Breakfast", "", "", 1, "Heart", "", 1, "Heart London"),
                CatchupEpisodeEntity("ce1", "s1", Date(), fileRemoteUrl = "", downloadState = DownloadState.DONE, seen = false)
            )
            // The podcast show and one DONE episode that the Podcasts list should show, titled
            // Morning Chat.
            GlobalContext.get().get<PodcastsDao>().insert(
                PodcastShowsEntity(showId = "p1", href = "/podcasts/p1", title = "Morning Chat", author = "Heart", showType = ShowType.PODCAST, episodeImage = ""),
                PodcastEpisodesEntity(fkShowId = 0, episodeId = "p1e1", airtime = Date(), title = "First", remoteUrl = "", downloadState = DownloadState.DONE,
                    filePath = "", episodeImage = "", universalLink = "")
            )
        }
        val main = started.launch()

        LibraryFragmentBehavior().onOptionsItemSelected(mock(), RoboMenuItem(R.id.my_library))
        // The library is built from the intent that the toolbar action started on the main screen.
        val library = Robolectric.buildActivity(ViewPagerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        val radio = library.findViewById<RecyclerView>(R.id.mydownloads_list)
        assertEquals(listOf("Breakfast"), radio.rows().map { it.text.toString() })
        // Both pages' lists are found in the same activity right after setup.
        assertEquals(listOf("Morning Chat"), library.findViewById<RecyclerView>(R.id.item_list_recycler).rows().map { it.text.toString() })

        // Child 0 is the Breakfast row checked above, and its click should start the show's
        // episode screen.
        radio.getChildAt(0).performClick()
        val show = Robolectric.buildActivity(MyDownloadsShowActivity::class.java, shadowOf(library).nextStartedActivity).setup().get()
        // Here also { it.rows() } only waits for and lays out the episode list. The assertion
        // reads the adapter's count, which is 1 for the one seeded episode.
        assertEquals(1, show.findViewById<RecyclerView>(R.id.mydownloads_episodes).also { it.rows() }.adapter!!.itemCount)
    }
}
