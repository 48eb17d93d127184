/*
 * Drives the show page under Robolectric. showPage launches the app, navigates to a show link and
 * waits for the episodes list's adapter to hold four items. It then lays the list out at fixed
 * sizes so that its rows exist as child views. The tests read the header row at position 0 and the
 * episode rows after it. They follow the show and find the subscription POST among the backend's
 * requests. They expand the description for texts of different lengths, and they follow a category
 * chip to an item list whose first show opens its own page.
 */
package com.global.podcasts.impl.views.showdetail

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.navigation.INavigator
import com.global.layout.views.custom.ExpandableTextLayout
import com.global.layout.views.itemlist.ItemListFragment
import com.global.navigation.links.ShowDetailLink
import com.global.podcasts.R
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Jobs 61, 62, 70 and 23: a show link opens the show's page with its episodes; a signed-in listener follows the show
 * (kept on the server and on the device); a category chip opens its list of shows ("see all", job 23), whose item
 * opens that show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class ShowDetailFragmentTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    private fun showPage(): Pair<MainActivity, RecyclerView> {
        val main = started.launch()
        GlobalContext.get().get<INavigator>().navigate(ShowDetailLink(href = "/podcasts/p1", title = "Morning Chat", referrerParameters = ReferrerParameters()))
        // Four adapter items, of which only two carry an episode title, as the first test checks.
        idleUntil { main.findViewById<RecyclerView>(R.id.episodes_list)?.adapter?.itemCount == 4 }
        val list = main.findViewById<RecyclerView>(R.id.episodes_list)
        // The list is measured and laid out by hand at a fixed size, so that getChildAt has rows
        // to return.
        list.measure(1080, 4000)
        list.layout(0, 0, 1080, 4000)
        return main to list
    }

    @Test
    fun theShowPageListsTheShowsEpisodesAndAFollowIsKept() {
        started.signIn("podcast-follower@example.com")
        val (main, list) = showPage()

        assertEquals("Morning Chat" to "Heart", list.getChildAt(0).findViewById<TextView>(R.id.show_title).text.toString() to
            list.getChildAt(0).findViewById<TextView>(R.id.show_author).text.toString())
        // mapNotNull skips rows without an episode_title view, such as the header.
        val episodes = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.episode_title)?.text?.toString() }
        assertEquals(listOf("First", "Second"), episodes)

        val follow = { list.getChildAt(0).findViewById<TextView>(R.id.subscribe_button) }
        // The follow button is read through a lambda each time; the wait lasts until it is shown
        // with the subscribe text.
        idleUntil { follow().isShown && follow().text.toString() == main.getString(R.string.subscribe) }
        follow().performClick()
        idleUntil { follow().text.toString() == main.getString(R.string.unsubscribe) }
        // The follow reached the server as a POST that the backend recorded.
        assertTrue("POST /subscriptions/PODCAST" in started.backend.requests)
    }

    @Test
    fun theShowsDescriptionExpandsToTheWholeOfEachNewText() {
        val (_, list) = showPage()
        // The description sits in the header row at position 0.
        val description = list.getChildAt(0).findViewById<ExpandableTextLayout>(R.id.show_description)
        val text = description.findViewById<TextView>(R.id.expandable_text)
        // Sets the text, expands it and gives the height that it grows to, then collapses it again.
        fun expandedHeight(lines: Int): Int {
            description.setText((1..lines).joinToString("\n") { "Line $it" })
            list.measure(1080, 4000)
            list.layout(0, 0, 1080, 4000)
            description.findViewById<TextView>(R.id.expand_collapse_button).performClick()
            // One second of looper time lets the posted work and any animation of the expand
            // finish before maxHeight is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // maxHeight is read while expanded, then the text is collapsed again, so the next call
            // starts from the collapsed state.
            return text.maxHeight.also {
                description.findViewById<TextView>(R.id.expand_collapse_button).performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
        }
        val twenty = expandedHeight(20)
        // 40 lines must grow taller than 20, which shows that the expanded height follows each new
        // text and does not stay at the first one.
        assertTrue(twenty > 0 && expandedHeight(40) > twenty)
    }

    @Test
    fun aCategoryChipOpensItsListOfShowsWhoseItemOpensTheShow() {
        val (main, _) = showPage()

        val chips = main.findViewById<ViewGroup>(R.id.chips_group)
        // The chips and their order as the show page lists them.
        assertEquals(listOf("Top podcasts", "Feel Good Hits"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
        chips.getChildAt(0).performClick()
        val list = { main.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.item_list_recycler) }
        // The category's list holds two shows.
        idleUntil { list()?.adapter?.itemCount == 2 }
        // Laid out by hand too, at 1080 by 1920, so that its first two rows exist as children.
        list()!!.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        assertEquals(listOf("Symphony Stories", "Morning Chat"), (0..1).map { list()!!.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })

        list()!!.getChildAt(0).performClick()
        // any, because the first show page can still be in the manager; the wait ends when a
        // ShowDetailFragment shows the clicked show's title.
        idleUntil { main.supportFragmentManager.fragments.filterIsInstance<ShowDetailFragment>().any {
            it.view?.findViewById<TextView>(R.id.show_title)?.text?.toString() == "Symphony Stories" } }
    }
}
