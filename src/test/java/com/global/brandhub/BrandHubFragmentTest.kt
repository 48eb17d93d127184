package com.global.brandhub

import android.view.View
import com.global.brandhub.hubitem.BrandFragment
import com.global.brandhub.pager.InfiniteViewPager
import com.global.guacamole.brand.BrandData
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 34: the Stations tab pages through the stations, each page on screen being its own station's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class BrandHubFragmentTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun swipingOnGoesRoundTheStationsEachOnItsOwnPage() {
        val main = started.launch()
        val hub = { main.supportFragmentManager.findFragmentByTag("main_activity_fragment") as BrandHubFragment }
        idleUntil { (hub().view?.findViewById<InfiniteViewPager>(R.id.brand_body_pager)?.adapter?.count ?: 0) > 0 }
        val pager = hub().requireView().findViewById<InfiniteViewPager>(R.id.brand_body_pager)

        val shown = (1..4).map {
            val page = pager.scrollX / pager.width
            pager.setCurrentItem(page + 1, false)
            // The page on screen is the child laid out where the pager has scrolled to.
            var onScreen: View? = null
            idleUntil { onScreen = (0 until pager.childCount).map { pager.getChildAt(it) }.singleOrNull { it.left == pager.scrollX && it.width > 0 }; onScreen != null }
            val fragment = hub().childFragmentManager.fragments.filterIsInstance<BrandFragment>().single { it.view == onScreen }
            (fragment.requireArguments().getSerializable("BRAND_DATA") as BrandData).brandName
        }

        assertEquals(setOf("Heart", "Classic"), shown.toSet())
        assertEquals(shown.take(2), shown.drop(2))
    }
}
