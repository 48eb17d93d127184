/*
 * Launches the app, navigates to a show's detail page and waits until the episode list's adapter
 * holds four items, then lays the list out by hand. It keeps only the children that carry an
 * episode_meta view, checks the first two words of each one's meta text, and taps the first row's
 * title. The test passes only once an episode fragment is on screen and the backend has recorded
 * the request for that episode. Each test instance owns its own StartedApp, which tearDown closes.
 */
package com.global.podcasts.impl.views.showdetail

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.core.analytics.data.ReferrerParameters
import com.global.guacamole.navigation.INavigator
import com.global.navigation.links.ShowDetailLink
import com.global.podcasts.R
import com.global.podcasts.impl.views.episodedetail.PodcastEpisodeFragment
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 61: a show's episode rows give each episode's length, as the backend sends it, and a tap on a row opens that episode's page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class ShowEpisodesTest {

    /**
     * Each test method gets its own instance, and tearDown closes it after the test.
     */
    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theRowsGiveTheEpisodesLengthsAndOpenTheirPages() {
        val main = started.launch()
        GlobalContext.get().get<INavigator>().navigate(ShowDetailLink(href = "/podcasts/p1", title = "Morning Chat", referrerParameters = ReferrerParameters()))
        // Waits on the adapter count, not on children, because the RecyclerView has no children
        // until it is measured and laid out on the next line.
        idleUntil { main.findViewById<RecyclerView>(R.id.episodes_list)?.adapter?.itemCount == 4 }
        // Measuring and laying out at a fixed 1080 by 4000 pixels makes the list bind child views
        // now, tall enough for the rows to fit, instead of waiting for a frame.
        val list = main.findViewById<RecyclerView>(R.id.episodes_list).apply { measure(1080, 4000); layout(0, 0, 1080, 4000) }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.episode_meta) != null }

        // Only the first two words of each meta text are compared, so a meta of "30 mins" followed
        // by more words becomes "30 mins", and whatever follows the length does not matter.
        assertEquals(listOf("30 mins", "40 mins"), rows.map { it.findViewById<TextView>(R.id.episode_meta).text.split(" ").take(2).joinToString(" ") })
        rows[0].findViewById<TextView>(R.id.episode_title).performClick()
        // Both conditions must hold: the fragment shows the navigation happened, and the request
        // for p1e1 shows the tapped row was that episode and its page fetched it.
        idleUntil { main.supportFragmentManager.fragments.any { it is PodcastEpisodeFragment } && "GET /episodes/p1e1" in started.backend.requests }
    }
}
