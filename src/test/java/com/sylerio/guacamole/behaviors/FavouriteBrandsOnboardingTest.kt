/*
 * Launches the whole application through StartedApp and checks that the first main screen starts
 * FavouriteBrandsActivity in onboarding mode. The test then drives that screen's Compose UI: it
 * waits for "Heart", clicks it, and clicks Next. Afterwards it builds a second MainActivity and
 * checks that none of the activities it starts is the favourites screen. The second half therefore
 * depends on the choice made in the first half still being held when the later main screen starts.
 */
package com.sylerio.guacamole.behaviors

import android.content.Intent
import android.os.Looper
import com.global.favourite_brands.domain.FavouriteBrandsMode
import com.global.favourite_brands.ui.FavouriteBrandsActivity
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.started
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 112 at first run: the main screen asks for favourite stations until they are chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class FavouriteBrandsOnboardingTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This rule has a lower order than the compose rule's default, so the started app wraps the
     * compose rule.
     */
    @get:Rule(order = -2)
    val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theFirstStartAsksForFavouriteStationsAndALaterOneDoesNotOnceChosen() {
        started.launch()
        // Takes the intent that started the favourites screen, so its mode extra can be read and
        // the same intent can be used to build that screen.
        val asked = started.started(FavouriteBrandsActivity::class.java.name)
        assertEquals(FavouriteBrandsMode.ONBOARDING, asked.getSerializableExtra("FAVOURITE_BRANDS_MODE_KEY"))

        // The screen's choice: a station offered, then next.
        val favourites = Robolectric.buildActivity(FavouriteBrandsActivity::class.java, asked).setup().get()
        // The loading spinner turns for ever: the test's clock moves only a frame at a time.
        compose.mainClock.autoAdvance = false
        // fetchSemanticsNodes returns an empty list instead of throwing, so the check simply stays
        // false until "Heart" has been composed.
        idleUntil { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithText("Heart").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Heart").performClick()
        // Advancing one frame lets the click's state change recompose before Next is clicked.
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithText("Next").performClick()
        // The activity finishing is taken as the sign that the choice was completed.
        idleUntil { favourites.isFinishing }

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The sleep and the looper drain give the new screen's asynchronous start-up time to post
        // its work before its starts are inspected.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence stops at the first null, so every intent the second main screen started
        // is checked.
        assertTrue(generateSequence { shadowOf(again).nextStartedActivity }.none { it.isFavourites() })
    }

    /**
     * An intent with no component compares unequal, so it never counts as the favourites screen.
     */
    private fun Intent.isFavourites() = component?.className == FavouriteBrandsActivity::class.java.name
}
