package com.global.weather_settings

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.global.core.BackgroundWatcher
import com.global.core.IBackgroundWatcher
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.blocks.BlocksDependencies
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.Preferences
import com.global.layout.domain.BlocksDependenciesInMemoryRepository
import com.global.location.locationDependencies
import com.global.location.platform.LocationModel
import com.global.navigation.domain.INavigatorBehavior
import com.sylerio.guacamole.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.mockito.kotlin.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 30: the weather settings screen shows its settings, and leaving it refreshes the weather blocks. */
@RunWith(RobolectricTestRunner::class)
class WeatherSettingsActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val navigator = mock<INavigatorBehavior>()
    private val blocksDependencies = BlocksDependenciesInMemoryRepository()

    /**
     * What the app shell's shared module provides (its navigator is the screen's NavigatorBehavior,
     * not what is tested here) and the blocks' dependency store, which no module that compiles
     * binds yet.
     */
    private val shell = module {
        single { Preferences }
        single { LocationModel(app) }
        single<IBackgroundWatcher> { BackgroundWatcher(app) }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<BlocksDependencies> { blocksDependencies }
        single { navigator }
        single<INavigator> { navigator }
    }

    init {
        startKoin {
            androidContext(app)
            modules(shell, locationDependencies, weatherSettingsModule)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSettingsAreShownAndBackRefreshesTheWeatherBlocks() {
        val activity = Robolectric.buildActivity(WeatherSettingsActivity::class.java)
            .apply { get().setTheme(R.style.AppTheme) }.setup().get()
        compose.onNodeWithText("Temperature").assertExists()
        compose.onNodeWithText("Celsius (°C)").assertExists()
        compose.onNodeWithText("Use my location").assertExists()
        val keys = blocksDependencies.dependenciesObservable().test()

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf("weather"), keys.values().last().keys)
        verify(navigator).closeActivity()
    }
}
