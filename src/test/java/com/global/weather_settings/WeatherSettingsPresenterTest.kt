package com.global.weather_settings

import com.global.guacamole.data.temperatureunit.TemperatureUnit
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.storage.Preferences
import com.global.weather_settings.settings.domain.WeatherSettingsMenuItem
import com.global.weather_settings.settings.ui.presenter.WeatherSettingsIntent
import com.global.weather_settings.settings.ui.presenter.WeatherSettingsPresenter
import com.global.weather_settings.settings.ui.presenter.WeatherSettingsState
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 31: picking °F on the weather settings screen stores it and shows it selected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class WeatherSettingsPresenterTest {

    private val started = StartedApp()
    private val koin = GlobalContext.get()

    private val intents = PublishSubject.create<WeatherSettingsIntent>()
    private val states = mutableListOf<WeatherSettingsState>()
    private val view = object : MviView<WeatherSettingsIntent, WeatherSettingsState> {
        override val intentObservable: Observable<WeatherSettingsIntent> = intents
        override fun render(state: WeatherSettingsState) { states += state }
    }

    @After
    fun tearDown() {
        Preferences.temperatureUnit.remove()
        started.close()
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
