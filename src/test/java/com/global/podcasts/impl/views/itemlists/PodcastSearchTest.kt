/*
 * Opens the podcasts tab and waits until the toolbar is shown with its search item visible. It
 * then triggers that item and types a query into the SimpleSearchView's edit text. The search
 * results view must come to list a podcast whose title contains the query and must not list one
 * whose title lacks it.
 */
package com.global.podcasts.impl.views.itemlists

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.ferfalk.simplesearchview.SimpleSearchView
import com.global.layout.openTab
import com.global.layout.texts
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 69: on the podcasts tab the user opens the toolbar's search and types; the podcasts whose title matches show over the page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class PodcastSearchTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun textTypedInTheToolbarSearchListsTheMatchingPodcasts() {
        val main = started.launch()
        main.openTab(R.id.podcasts)
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        // The search item can only be triggered once the toolbar is shown and the item is visible.
        idleUntil { toolbar.isShown && toolbar.menu.findItem(R.id.search)?.isVisible == true }

        toolbar.menu.performIdentifierAction(R.id.search, 0)
        main.findViewById<SimpleSearchView>(R.id.searchView).searchEditText.setText("stories")

        val results = main.findViewById<View>(R.id.search_results)
        idleUntil { "Symphony Stories" in results.texts() }
        // Checked only after the match has appeared, so the filtering has already run on this
        // query.
        assertFalse("Morning Chat" in results.texts())
    }
}
