/*
 * Builds the weather settings screen directly with Robolectric instead of going through the
 * launcher. It checks that three labels are composed, then presses back and reads what the blocks
 * dependencies observable emitted. The StartedApp rule runs before the Compose rule, so the app's
 * Koin graph exists when the screen is created and when BlocksDependencies is fetched from
 * GlobalContext.
 */
package com.global.weather_settings

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.global.guacamole.blocks.BlocksDependencies
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 30: the weather settings screen shows its settings, and leaving it refreshes the weather blocks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class WeatherSettingsActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 makes this rule wrap the Compose rule, so the app is started before the Compose
     * rule is applied and closed after it.
     */
    @get:Rule(order = -2)
    val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun theSettingsAreShownAndBackRefreshesTheWeatherBlocks() {
        // The apply block runs before setup, so the theme is already set when setup drives
        // onCreate.
        val activity = Robolectric.buildActivity(WeatherSettingsActivity::class.java)
            .apply { get().setTheme(R.style.AppTheme) }.setup().get()
        compose.onNodeWithText("Temperature").assertExists()
        compose.onNodeWithText("Celsius (°C)").assertExists()
        compose.onNodeWithText("Use my location").assertExists()
        // The observer subscribes before back is pressed, so it records the emission that leaving
        // the screen triggers.
        val keys = GlobalContext.get().get<BlocksDependencies>().dependenciesObservable().test()

        activity.onBackPressedDispatcher.onBackPressed()
        // Running the main looper's queued tasks lets the back handling and the refresh it
        // triggers finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // The last emission must name exactly the weather key; a refresh that also named another
        // block would fail here.
        assertEquals(setOf("weather"), keys.values().last().keys)
        assertTrue(activity.isFinishing)
    }
}
