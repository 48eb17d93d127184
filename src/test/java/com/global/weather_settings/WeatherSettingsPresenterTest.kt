package com.global.weather_settings

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.global.guacamole.data.temperatureunit.TemperatureUnit
import com.global.guacamole.storage.Preferences
import com.global.layout.waitForText
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 31: °F, picked in the settings that the Home tab's weather block opens, is stored; back on the
 * Home tab, the block shows its values in °F.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h2000dp")
class WeatherSettingsPresenterTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val started = weatherListenerStart()

    @After
    fun tearDown() = started.closeWeatherListener()

    @Test
    fun fahrenheitIsStoredAndShownByTheBlock() {
        val settings = started.openWeatherSettings(compose, weather = "21°")
        compose.onNodeWithText("Fahrenheit (°F)").performClick()
        compose.waitForIdle()
        assertEquals(TemperatureUnit.FAHRENHEIT, Preferences.temperatureUnit.get())

        started.back(settings)
        // 21°C gives 70°F; the high came in both units.
        compose.waitForText("70°")
        compose.waitForText("H: 75°")
    }
}
