package com.global.weather_settings

import android.os.Looper
import com.global.guacamole.data.location.LocationData
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.storage.Preferences
import com.global.weather_settings.search.domain.SearchLocationListItem
import com.global.weather_settings.search.ui.presenter.SearchLocationIntent
import com.global.weather_settings.search.ui.presenter.SearchLocationPresenter
import com.global.weather_settings.search.ui.presenter.SearchLocationState
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 33: a town found by the backend's search becomes the weather location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class SearchLocationPresenterTest {

    private val started = StartedApp()

    private val intents = PublishSubject.create<SearchLocationIntent>()
    private val states = mutableListOf<SearchLocationState>()
    private val view = object : MviView<SearchLocationIntent, SearchLocationState> {
        override val intentObservable: Observable<SearchLocationIntent> = intents
        override fun render(state: SearchLocationState) { states += state }
    }

    @After
    fun tearDown() {
        Preferences.geolocationSetManually.remove()
        Preferences.shouldUseGpsForLocation.remove()
        started.close()
    }

    /** The state once the search has answered. */
    private fun search(query: String): SearchLocationState {
        val before = states.size
        intents.onNext(SearchLocationIntent.OnQueryChanged(query))
        repeat(200) { if (states.size > before) return states.last(); Thread.sleep(25) }
        return states.last()
    }

    @Test
    fun aFoundTownIsSavedAsTheWeatherLocation() {
        val koin = GlobalContext.get()
        koin.get<SearchLocationPresenter>().onAttach(view)

        assertEquals(SearchLocationState.NoResults, search("zzz"))
        val found = search("lon") as SearchLocationState.Data
        assertEquals(listOf("London", "Londonderry"), found.listItems.map { (it as SearchLocationListItem.LocationItem).location })

        intents.onNext(SearchLocationIntent.OnLocationClicked("London"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LocationData("London", "51.507", "-0.128"), Preferences.geolocationSetManually.get())
        assertFalse(Preferences.shouldUseGpsForLocation.get())
    }
}
