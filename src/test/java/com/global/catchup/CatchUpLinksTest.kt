package com.global.catchup

import android.content.Intent
import androidx.fragment.app.Fragment
import com.global.catchup.views.brands.CatchUpBrandsFragment
import com.global.catchup.views.episodedetail.CatchUpEpisodeFragment
import com.global.catchup.views.schedule.ScheduleFragment
import com.global.guacamole.navigation.INavigator
import com.global.navigation.MainSection
import com.global.navigation.links.CatchUpLink
import com.global.navigation.links.ScheduleLink
import com.global.navigation.links.SectionLink
import com.global.navigation.links.ShowEpisodeLink
import com.global.weather_settings.WeatherSettingsActivity
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.behaviors.BottomNavigationBehavior
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.main.views.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 72, 73 and 75: the catch-up links that blocks and pages hold open their screens through the
 * app's navigator, which keeps working after another screen that adds it has closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class CatchUpLinksTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun scheduleEpisodeAndStationLinksOpenTheirCatchUpScreens() {
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(started.app, MainActivity::class.java)
            .putExtra(BottomNavigationBehavior.NAVIGATION_INTENT, SectionLink(MainSection.CATCH_UP))).setup()
        val main = screen.get()
        val navigator = GlobalContext.get().get<INavigator>()
        fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragment_container)
        idleUntil { shown() is CatchUpBrandsFragment }

        // A schedule given by its address opens by the station id that the address ends with.
        navigator.navigate(ScheduleLink(scheduleUrl = "schedule/stations/1/"))
        idleUntil { shown() is ScheduleFragment }
        assertEquals("1", shown()!!.requireArguments().getString("STATION_ID"))

        // Another screen that adds the same navigator opens over the main screen and closes.
        screen.pause()
        val other = Robolectric.buildActivity(WeatherSettingsActivity::class.java).setup()
        screen.stop()
        other.pause()
        screen.start().resume()
        other.stop().destroy()
        // An episode from a layout (no show yet) is looked up and opens under its show.
        navigator.navigate(ShowEpisodeLink("catchup/episodes/ce1"))
        idleUntil { shown() is CatchUpEpisodeFragment }
        assertEquals("s1", shown()!!.requireArguments().getString("SHOW_ID"))

        navigator.navigate(CatchUpLink())
        idleUntil { shown() is CatchUpBrandsFragment }
        assertEquals(3, main.supportFragmentManager.backStackEntryCount)
    }
}
