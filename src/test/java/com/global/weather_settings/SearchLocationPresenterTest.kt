package com.global.weather_settings

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.global.guacamole.data.location.LocationData
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.Preferences
import com.global.weather_settings.domain.WeatherSettingsLink
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.startedScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 33: the weather settings' location search finds towns on the backend; a picked one becomes the weather location and the screen closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class SearchLocationPresenterTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val started = StartedApp()

    @After
    fun tearDown() {
        Preferences.geolocationSetManually.remove()
        started.close()
    }

    @Test
    fun aFoundTownIsSavedAsTheWeatherLocation() {
        val main = started.launch()
        // As the weather settings' "choose location" row asks.
        GlobalContext.get().get<INavigator>().navigate(WeatherSettingsLink.LocationSearch)
        val search = Robolectric.buildActivity(SearchLocationActivity::class.java, main.startedScreen(SearchLocationActivity::class.java)).setup().get()

        compose.onNodeWithTag("search_field").performTextInput("lon")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Londonderry").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("London").performClick()
        compose.waitForIdle()

        assertEquals(LocationData("London", "51.507", "-0.128"), Preferences.geolocationSetManually.get())
        assertTrue(search.isFinishing)
    }
}
