package com.global.weather_settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.global.core.BackgroundWatcher
import com.global.core.IBackgroundWatcher
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.blocks.BlocksDependencies
import com.global.guacamole.data.temperatureunit.TemperatureUnit
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.storage.Preferences
import com.global.layout.domain.BlocksDependenciesInMemoryRepository
import com.global.location.locationDependencies
import com.global.location.platform.LocationModel
import com.global.weather_settings.settings.domain.WeatherSettingsMenuItem
import com.global.weather_settings.settings.ui.presenter.WeatherSettingsIntent
import com.global.weather_settings.settings.ui.presenter.WeatherSettingsPresenter
import com.global.weather_settings.settings.ui.presenter.WeatherSettingsState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Job 31: picking °F on the weather settings screen stores it and shows it selected. */
@RunWith(RobolectricTestRunner::class)
class WeatherSettingsPresenterTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * What the app shell's shared module provides, and the blocks' dependency store, which no
     * module that compiles binds yet.
     */
    private val shell = module {
        single { Preferences }
        single { LocationModel(app) }
        single<IBackgroundWatcher> { BackgroundWatcher(app) }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<BlocksDependencies> { BlocksDependenciesInMemoryRepository() }
    }

    private val koin = startKoin {
        androidContext(app)
        modules(shell, locationDependencies, weatherSettingsModule)
    }.koin

    private val intents = PublishSubject.create<WeatherSettingsIntent>()
    private val states = mutableListOf<WeatherSettingsState>()
    private val view = object : MviView<WeatherSettingsIntent, WeatherSettingsState> {
        override val intentObservable: Observable<WeatherSettingsIntent> = intents
        override fun render(state: WeatherSettingsState) { states += state }
    }

    @After
    fun tearDown() {
        Preferences.temperatureUnit.remove()
        stopKoin()
    }

    private fun shownUnit() = (states.last() as WeatherSettingsState.Data).menuItems
        .filterIsInstance<WeatherSettingsMenuItem.TemperatureUnitSelector>().single().currentTemperatureUnit

    @Test
    fun fahrenheitIsStoredAndShown() {
        val presenter = koin.get<WeatherSettingsPresenter>()
        presenter.onAttach(view)
        assertEquals(TemperatureUnit.CELSIUS, shownUnit())

        intents.onNext(WeatherSettingsIntent.ChangeTemperatureUnit(TemperatureUnit.FAHRENHEIT))

        assertEquals(TemperatureUnit.FAHRENHEIT, shownUnit())
        assertEquals(TemperatureUnit.FAHRENHEIT, Preferences.temperatureUnit.get())
    }
}
