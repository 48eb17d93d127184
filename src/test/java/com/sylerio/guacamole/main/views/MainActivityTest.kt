/*
 * Builds the real MainActivity under Robolectric with the application's own Koin setup. It checks
 * two behaviors: full-screen mode hides and shows three bars, and the library menu action starts a
 * two-tab ViewPagerActivity. mainScreen marks AudioService as unbindable on the shadow application
 * before building the activity, so it must be used in place of a plain build. Koin is stopped
 * after each test, so the next test's application start can begin its own context.
 */
package com.sylerio.guacamole.main.views

import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.view.ViewPagerActivity
import com.global.core.view.ViewPagerFragment
import com.sylerio.audioservice.service.AudioService
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.mockito.kotlin.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/** The main screen from the app's graph and modules: job 14's full-screen video mode, job 10's My Library. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class MainActivityTest {

    /**
     * A Koin context left running would make the next application start's startKoin fail, since
     * Koin allows one global context at a time.
     */
    @After
    fun tearDown() = stopKoin()

    private fun mainScreen(): MainActivity {
        // The application Robolectric created from the Config annotation, which by now has started
        // Koin.
        val app = ApplicationProvider.getApplicationContext<GuacamoleApplication>()
        // Robolectric would hand the app's media browser a null binder; on a device the service answers.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, AudioService::class.java))
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun fullScreenModeHidesAndShowsTheBarsAroundTheVideo() {
        val main = mainScreen()
        // The same three view objects are read after each toggle.
        val bars = listOf(R.id.bottom_bar, R.id.playbar_container, R.id.toolbar_container).map { main.findViewById<View>(it) }

        main.setFullScreenMode(true)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), bars.map { it.visibility })

        main.setFullScreenMode(false)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), bars.map { it.visibility })
    }

    @Test
    fun theLibraryIconOpensTheMyLibraryPagerThroughTheAppsNavigator() {
        val main = mainScreen()

        // The behavior gets a mocked first argument and a fake menu item carrying the my_library
        // id. The start is then looked for on the main screen, not on the mock.
        LibraryFragmentBehavior().onOptionsItemSelected(mock(), RoboMenuItem(R.id.my_library))
        // Idling the main looper runs work posted by the navigator, so the start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(ViewPagerActivity::class.java.name, started.component?.className)
        // The !! fails the test if the started intent carries no item list under ITEMS_KEY.
        val tabs = started.getParcelableArrayListExtra<ViewPagerFragment.Item>(ViewPagerActivity.ITEMS_KEY)!!
        assertEquals(2, tabs.size)
    }
}
