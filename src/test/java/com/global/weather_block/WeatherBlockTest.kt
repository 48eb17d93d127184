package com.global.weather_block

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.amplitude.experiment.Variant
import com.global.action.ActionHandler
import com.global.action.UserAction
import com.global.core.analytics.AnalyticsLogger
import com.global.core.exception.MappingException
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.storage.DataStoreFactoryImpl
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.feature_toggle.impl.FeatureFlagProviderImpl
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.guacamole.data.location.LocationData
import com.global.guacamole.data.temperatureunit.TemperatureUnit
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.layout.api.DeserializeBlockUseCase
import com.global.layout.platform.block.BlockTransformer
import com.global.layout.ui.block.BlockViewHolderCreator
import com.global.layout.views.GenericViewHolder
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.weather_block.domain.RedesignedWeatherBlock
import com.global.weather_block.domain.WeatherBlock
import com.global.weather_block.platform.BlockTypeWeather
import com.global.weather_block.platform.actions.WeatherBlockActions
import com.global.weather_settings.weatherSettingsModule
import com.google.gson.Gson
import com.sylerio.guacamole.brand.DefaultBrandProvider
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Job 29: a weather block from the backend shows today's weather and forecasts in the listener's unit. */
@RunWith(RobolectricTestRunner::class)
class WeatherBlockTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var koin: Koin
    private val clicks = PublishSubject.create<UserAction>()
    private val logged = mutableListOf<Throwable>()
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()

    /**
     * What the app shell's shared module provides, and the layout module's DeserializeBlockUseCase
     * (that module doesn't compile yet); Crashlytics and analytics need Firebase, so they record.
     */
    private val shell = module {
        single { UserPreferences }
        single { Preferences }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<BrandProvider> { DefaultBrandProvider() }
        single<DataStoreFactory> { DataStoreFactoryImpl(context) }
        single<DataStore> { get<DataStoreFactory>().create("test") }
        single { DeserializeBlockUseCase(Gson()) }
        single<ICrashlyticsLogger> {
            object : ICrashlyticsLogger {
                override fun log(msg: String) = Unit
                override fun logException(throwable: Throwable) { logged += throwable }
            }
        }
        single<AnalyticsLogger> {
            object : AnalyticsLogger {
                override fun logLegacyEvent(eventName: String, bundle: Bundle) = Unit
                override fun logEvent(eventName: String, vararg properties: Pair<String, Any?>) {
                    events += eventName to properties.toMap()
                }
                override fun logScreenEvent(screenName: String, vararg properties: Pair<String, Any?>) = Unit
                override fun logException(throwable: Throwable) = Unit
            }
        }
    }

    @Before
    fun setUp() {
        koin = startKoin {
            androidContext(context)
            modules(shell, featureModuleModule, weatherSettingsModule, weatherBlockModule)
        }.koin
    }

    @After
    fun tearDown() {
        Preferences.temperatureUnit.remove()
        Preferences.shouldUseGpsForLocation.remove()
        Preferences.geolocationSetManually.remove()
        stopKoin()
    }

    /** Twelve hours, enough to make the hourly row scroll. */
    private val hours = (1..12).joinToString(",") { """{"icon":"rain","date_name":"${it}am","temperature":{"celsius":12}}""" }

    /** A weather block as the backend sends it, with [today]'s temperature member and [days]. */
    private fun transform(
        today: String = """"current":{"celsius":21},"max":{"celsius":24,"fahrenheit":75}""",
        days: String = """{"icon":"rain","date_name":"Mon 2","temperature":{"low":{"celsius":11},"high":{"celsius":17}}}""",
    ) = koin.get<BlockTransformer<*>>(qualifier(BlockTypeWeather.WEATHER.type)).transform(
        Gson().fromJson(
            """{"type":"weather","identifier":"weather-1","theme":"global","title":"Newcastle",
               "todays_weather":{"icon":"sunny","short_description":"Sunny spells","temperature":{$today}},
               "weather_daily_forecast":[$days],
               "weather_hourly_forecast":[{"day":"Today","items":[$hours,{"date_name":"noon"}]}]}""",
            BlockDTO::class.java
        ), 3
    ).blockingGet()

    @Test
    fun theBlockShowsTodayInFahrenheitAndReportsAnHourlySwipe() {
        Preferences.temperatureUnit.put(TemperatureUnit.FAHRENHEIT)
        val block = transform().get() as WeatherBlock
        val taps = clicks.test()

        compose.runOnUiThread {
            val parent = FrameLayout(compose.activity).also { compose.activity.setContentView(it) }
            val create = koin.get<BlockViewHolderCreator>(named(WeatherBlock::class.hashCode().toString())).createViewHolder
            @Suppress("UNCHECKED_CAST")
            val holder = create(parent, clicks, PublishSubject.create()) as GenericViewHolder<WeatherBlock>
            parent.addView(holder.itemView)
            holder.bind(block)
        }
        // 21°C gives 70°F; the high came in both units; no low was sent.
        compose.onNodeWithText("Sunny spells").assertExists()
        compose.onNodeWithText("70°").assertExists()
        compose.onNodeWithText("H: 75°").assertExists()
        compose.onNodeWithText("L: -°").assertExists()
        compose.onAllNodesWithText("54°").assertCountEquals(12)
        compose.onNodeWithText("63°").assertExists()

        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("12am"))
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForIdle()

        val swipe = taps.values().filterIsInstance<WeatherBlockActions.ForecastSwiped>().first()
        assertEquals(WeatherBlockActions.ForecastSwiped("weather-1", "Newcastle", 1, 2, 3), swipe)
        koin.get<ActionHandler>(qualifier("WEATHER")).handle(swipe).blockingAwait()
        assertEquals("home_hub_click", events.single().first)
        assertEquals(1, events.single().second["item_index_in_block"])
        assertFalse(events.single().second.containsKey("href"))
    }

    @Test
    fun theBlockFollowsTheRedesignFlagAndTheChosenTownAndIsLeftOutWithoutCurrentWeatherOrName() {
        val block = transform(days = """{"date_name":"Tue 3","temperature":{"low":{"celsius":9}}}""").get() as WeatherBlock
        // A day without its high is dropped, an hour without a temperature too; the group stays.
        assertEquals(emptyList<Any>(), block.dailyForecastItemList)
        assertEquals(12, block.hourlyForecastItemList.single().items.size)

        (koin.get<FeatureFlagProvider>() as FeatureFlagProviderImpl)
            .updateCachedValues(mapOf(Feature.REDESIGNED_HOME_HUB_PAGE.key to Variant(FeatureFlagProviderImpl.ON)))
        Preferences.shouldUseGpsForLocation.put(false)
        Preferences.geolocationSetManually.put(LocationData("Leeds", "53.8", "-1.5"))
        assertEquals("Leeds", (transform().get() as RedesignedWeatherBlock).locationName)

        assertFalse(transform(today = """"max":{"celsius":24}""").isPresent)
        Preferences.geolocationSetManually.remove()
        assertFalse(transform().isPresent)
        assertEquals(2, logged.size)
        assertTrue(logged.all { it is MappingException })
    }
}
