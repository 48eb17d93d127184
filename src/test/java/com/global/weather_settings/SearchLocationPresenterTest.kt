/*
 * Runs the weather settings' location search end to end in the started app with Compose. The test
 * opens weather settings from the Home tab, opens the search over it, types a query and picks a
 * town from the backend's results, then checks the saved location and goes back. Back on Home, the
 * weather block must show the picked town's weather, which proves the stored location drives the
 * block. The listener start rule wraps the compose rule and is closed after the test.
 */
package com.global.weather_settings

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.global.guacamole.data.location.LocationData
import com.global.guacamole.storage.Preferences
import com.global.layout.waitForText
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 33: the weather settings' location search finds towns on the backend; a picked one becomes the
 * weather location and the search closes; back on the Home tab, the weather block is that town's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h2000dp")
class SearchLocationPresenterTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val started = weatherListenerStart()

    @After
    fun tearDown() = started.closeWeatherListener()

    @Test
    fun aFoundTownIsSavedAsTheWeatherLocationWhoseWeatherTheBlockShows() {
        // Opening settings waits first for the Home block's current weather text, so the app has
        // loaded before navigation.
        val settings = started.openWeatherSettings(compose, weather = "Sunny spells")
        compose.onNodeWithText("Choose location").performClick()
        val search = started.over(SearchLocationActivity::class.java, settings)

        compose.onNodeWithTag("search_field").performTextInput("man")
        // Results come from the backend, so the wait allows up to ten seconds for "Manchester" to
        // appear.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Manchester").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Manchester").performClick()
        compose.waitForIdle()
        // The picked town is stored with its name, latitude and longitude as strings.
        assertEquals(LocationData("Manchester", "53.481", "-2.242"), Preferences.geolocationSetManually.get())
        idleUntil { search.get().isFinishing }
        // The search finishes itself once a town is picked; back returns to settings, and a second
        // back returns to Home.
        started.back(search, to = settings)

        started.back(settings)
        // Home now shows Manchester's weather, different text and temperature from the block the
        // settings were opened from.
        compose.waitForText("Grey skies")
        compose.waitForText("15°")
    }
}
