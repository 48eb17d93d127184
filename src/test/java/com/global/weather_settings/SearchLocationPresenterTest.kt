package com.global.weather_settings

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.core.BackgroundWatcher
import com.global.core.IBackgroundWatcher
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.blocks.BlocksDependencies
import com.global.guacamole.data.location.LocationData
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.Preferences
import com.global.layout.domain.BlocksDependenciesInMemoryRepository
import com.global.location.locationDependencies
import com.global.weather_settings.search.domain.SearchLocationListItem
import com.global.weather_settings.search.ui.presenter.SearchLocationIntent
import com.global.weather_settings.search.ui.presenter.SearchLocationPresenter
import com.global.weather_settings.search.ui.presenter.SearchLocationState
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Job 33: a town found by the backend's search becomes the weather location and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class SearchLocationPresenterTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val navigator = mock<INavigator>()

    /**
     * What the app shell's shared module provides, the blocks' dependency store (no module that
     * compiles binds it yet) and the screen's navigator (NavigatorBehavior).
     */
    private val shell = module {
        single<IBackgroundWatcher> { BackgroundWatcher(app) }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<BlocksDependencies> { BlocksDependenciesInMemoryRepository() }
        single { navigator }
    }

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
        stopKoin()
        backend.close()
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
        goOnline(app)
        val koin = startKoin {
            androidContext(app)
            modules(networkShell(app, backend), networkUtilsModule, configurationDependenciesModule, shell, locationDependencies, weatherSettingsModule)
        }.koin
        koin.get<SearchLocationPresenter>().onAttach(view)

        assertEquals(SearchLocationState.NoResults, search("zzz"))
        val found = search("lon") as SearchLocationState.Data
        assertEquals(listOf("London", "Londonderry"), found.listItems.map { (it as SearchLocationListItem.LocationItem).location })

        intents.onNext(SearchLocationIntent.OnLocationClicked("London"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LocationData("London", "51.507", "-0.128"), Preferences.geolocationSetManually.get())
        assertFalse(Preferences.shouldUseGpsForLocation.get())
        verify(navigator).closeActivity()
    }
}
