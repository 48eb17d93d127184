package com.global.brandhub

import android.view.View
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
        GlobalContext.get().get<LastPlayedPreferences>().lastPlayedBrandId = 3
        val main = started.launch()
        val hub = { main.supportFragmentManager.findFragmentByTag("main_activity_fragment") as BrandHubFragment }
        idleUntil { (hub().view?.findViewById<InfiniteViewPager>(R.id.brand_body_pager)?.adapter?.count ?: 0) > 0 }
        val pager = hub().requireView().findViewById<InfiniteViewPager>(R.id.brand_body_pager)
        val brandPages = { hub().childFragmentManager.fragments.filterIsInstance<BrandFragment>() }
        fun BrandFragment.station() = (requireArguments().getSerializable("BRAND_DATA") as BrandData).brandName

        val shown = (0..4).map { swipes ->
            if (swipes > 0) pager.setCurrentItem(pager.scrollX / pager.width + 1, false)
            // The page on screen is the child laid out where the pager has scrolled to; its
            // neighbours are laid out on either side of it.
            var onScreen: View? = null
            idleUntil { onScreen = (0 until pager.childCount).map { pager.getChildAt(it) }.singleOrNull { it.left == pager.scrollX && it.width > 0 }; onScreen != null }
            assertEquals(listOf(-1, 1), listOf(-1, 1).filter { side -> (0 until pager.childCount).any { pager.getChildAt(it).left == pager.scrollX + side * pager.width } })
            brandPages().single { it.view == onScreen }.station()
        }

        assertEquals(listOf("Classic", "Heart", "Classic", "Heart", "Classic"), shown)
    }
}
