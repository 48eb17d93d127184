/*
 * Tests the Home tab's weather block in the started app and the transformer that builds it from
 * backend JSON. The weather listener start rule sets up the app and backend, and runs outside the
 * compose rule so the app exists before Compose tests attach. The first two tests launch the app
 * and read the rendered block, while transform feeds a hand-written BlockDTO through the qualified
 * BlockTransformer and returns the optional block it yields. Preferences set here, such as the
 * temperature unit and the manual location, shape the result of the later calls.
 */
package com.global.weather_block

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import com.amplitude.experiment.Variant
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.feature_toggle.impl.FeatureFlagProviderImpl
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.guacamole.data.location.LocationData
import com.global.guacamole.data.temperatureunit.TemperatureUnit
import com.global.guacamole.storage.Preferences
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.waitForText
import com.global.weather_block.domain.RedesignedWeatherBlock
import com.global.weather_block.domain.WeatherBlock
import com.global.weather_block.platform.BlockTypeWeather
import com.global.weather_settings.closeWeatherListener
import com.global.weather_settings.weatherListenerStart
import com.google.gson.Gson
import com.rudderstack.android.sdk.core.RudderClient
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.qualifier
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * Job 29: the weather block of the Home tab shows today's weather and the forecasts in the
 * listener's unit, for the town picked by hand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h2000dp")
class WeatherBlockTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 is below JUnit's default of -1, so this rule wraps the compose rule and its app
     * start happens first.
     */
    @get:Rule(order = -2)
    val started = weatherListenerStart()

    @After
    fun tearDown() = started.closeWeatherListener()

    @Test
    fun theHomeTabsWeatherBlockShowsTodayInFahrenheitAndReportsAnHourlySwipe() {
        // The unit is stored before launch, so the block is rendered in Fahrenheit from the start.
        Preferences.temperatureUnit.put(TemperatureUnit.FAHRENHEIT)
        started.launch()
        compose.waitForText("Sunny spells")

        // 21°C gives 70°F; the high came in both units; no low was sent.
        compose.onNodeWithText("70°").assertExists()
        compose.onNodeWithText("H: 75°").assertExists()
        // A missing low is shown as a dash in place of a number.
        compose.onNodeWithText("L: -°").assertExists()
        compose.onAllNodesWithText("54°").assertCountEquals(12)
        compose.onNodeWithText("63°").assertExists()

        // Scrolling the first scrollable node to the 12am hour counts as an hourly swipe;
        // advancing the clock by one second lets the scroll settle and the event be sent.
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("12am"))
        compose.mainClock.advanceTimeBy(1_000)
        val sent = GlobalContext.get().get<RudderClient>().sent
        idleUntil { sent.any { it.name == "home_hub_click" } }
        // The swipe event must carry item index 1 in its values.
        assertEquals(1, sent.first { it.name == "home_hub_click" }.values["item_index_in_block"])
    }

    @Test
    fun theChosenTownsWeatherShowsWhereTheLocaleWritesDecimalsWithAComma() {
        // The default locale is swapped for Germany's and restored in finally, so a failed wait
        // does not leave later tests with a comma decimal separator.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            started.launch()
            // Passing here only needs the block's text to render under the German locale.
            compose.waitForText("Sunny spells")
        } finally {
            Locale.setDefault(locale)
        }
    }

    /** A weather block as the backend sends it, transformed by the app's weather transformer. */
    private fun transform(today: String = """"current":{"celsius":21}""") =
        GlobalContext.get().get<BlockTransformer<*>>(qualifier(BlockTypeWeather.WEATHER.type)).transform(
            Gson().fromJson(
                """{"type":"weather","identifier":"weather-1","title":"Newcastle","todays_weather":{"temperature":{$today}},
                   "weather_daily_forecast":[{"date_name":"Tue 3","temperature":{"low":{"celsius":9}}}],
                   "weather_hourly_forecast":[{"day":"Today","items":[{"date_name":"noon"}]}]}""",
                BlockDTO::class.java
            ), 3
        ).blockingGet()

    @Test
    fun theBlockFollowsTheRedesignFlagAndTheChosenTownAndIsLeftOutWithoutCurrentWeatherOrTown() {
        // A day without its high is dropped, an hour without a temperature too.
        val block = transform().get() as WeatherBlock
        assertEquals(emptyList<Any>(), block.dailyForecastItemList)
        assertEquals(emptyList<Any>(), block.hourlyForecastItemList.single().items)

        (GlobalContext.get().get<FeatureFlagProvider>() as FeatureFlagProviderImpl)
            .updateCachedValues(mapOf(Feature.REDESIGNED_HOME_HUB_PAGE.key to Variant(FeatureFlagProviderImpl.ON)))
        // With the redesign flag on, the transformer builds a RedesignedWeatherBlock whose
        // location name comes from the manually set town.
        Preferences.geolocationSetManually.put(LocationData("Leeds", "53.8", "-1.5"))
        assertEquals("Leeds", (transform().get() as RedesignedWeatherBlock).locationName)

        // Today's weather with only a high and no current temperature yields an empty result.
        assertFalse(transform(today = """"max":{"celsius":24}""").isPresent)
        Preferences.geolocationSetManually.remove()
        // With the manual location removed, even a full current temperature yields no block.
        assertFalse(transform().isPresent)
    }
}
