/*
 * Launches the whole app with the last played brand id set to 3 and waits until the hub's pager
 * has pages. It then advances the pager one page at a time, four times, and records the station of
 * the page on screen each time. A page is found from its layout position relative to the pager's
 * scroll and is matched to the BrandFragment child that owns that view. The expected Classic,
 * Heart alternation shows the pager cycling round two stations.
 */
package com.global.brandhub

import com.global.brandhub.hubitem.BrandFragment
import com.global.brandhub.pager.InfiniteViewPager
import com.global.guacamole.brand.BrandData
import com.global.guacamole.storage.LastPlayedPreferences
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

/** Job 34: the Stations tab opens on the station played last and pages round the stations, each page on screen its own station's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class BrandHubFragmentTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theHubOpensOnTheLastPlayedStationAndSwipingGoesRoundTheStationsEachOnItsOwnPage() {
        // Written before launch so the hub reads it on start; Classic, the first station expected
        // on screen, is the station for this id.
        GlobalContext.get().get<LastPlayedPreferences>().lastPlayedBrandId = 3
        val main = started.launch()
        val hub = { main.supportFragmentManager.findFragmentByTag("main_activity_fragment") as BrandHubFragment }
        // The elvis gives 0 while the view, the pager or its adapter is still missing, so the wait
        // keeps polling.
        idleUntil { (hub().view?.findViewById<InfiniteViewPager>(R.id.brand_body_pager)?.adapter?.count ?: 0) > 0 }
        val pager = hub().requireView().findViewById<InfiniteViewPager>(R.id.brand_body_pager)
        val brandPages = { hub().childFragmentManager.fragments.filterIsInstance<BrandFragment>() }
        // Reads the station name from the BrandData serialized into the fragment's arguments under
        // "BRAND_DATA".
        fun BrandFragment.station() = (requireArguments().getSerializable("BRAND_DATA") as BrandData).brandName

        // The page laid out where the pager has scrolled to (0: the page on screen), or beside it.
        val pageAt = { side: Int -> (0 until pager.childCount).map { pager.getChildAt(it) }.singleOrNull { it.left == pager.scrollX + side * pager.width && it.width > 0 } }
        val shown = (0..4).map { swipes ->
            if (swipes > 0) pager.setCurrentItem(pager.scrollX / pager.width + 1, false)
            // Waits until the page on screen and both of its neighbours are laid out before
            // reading the station.
            idleUntil { listOf(-1, 0, 1).all { pageAt(it) != null } }
            // single fails if no BrandFragment, or more than one, owns the view on screen.
            brandPages().single { it.view == pageAt(0) }.station()
        }

        assertEquals(listOf("Classic", "Heart", "Classic", "Heart", "Classic"), shown)
    }
}
