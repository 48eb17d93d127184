package com.global.notification.push.optin

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvi.MviView
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.DataStore
import com.global.notification.notificationsModule
import com.global.stations.StationsModel
import com.global.stations.stationsModule
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Job 114: the push brand selector lists the stations and saves the choice, through notificationsModule. */
@RunWith(RobolectricTestRunner::class)
class PushOptInBrandSelectorPresenterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val navigated = mutableListOf<Any>()
    private lateinit var koin: Koin

    /** What the app shell's sharedModule provides (it doesn't compile yet); the navigator stands for NavigatorBehavior. */
    private val shell = module {
        single<Lazy<DataStore>> { lazy { get<DataStore>() } }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single { StationsModel(get(), get()) }
        single<INavigator> {
            object : INavigator, IActivityBehavior {
                override fun <T : Link> navigate(link: T, tag: String?) { navigated += link }
                override fun closeActivity() { navigated += "close" }
            }
        }
    }

    private val intents = PublishSubject.create<PushOptInBrandSelectorIntent>()
    private var state = PushOptInBrandSelectorState.DEFAULT_STATE
    private val view = object : MviView<PushOptInBrandSelectorIntent, PushOptInBrandSelectorState> {
        override val intentObservable: Observable<PushOptInBrandSelectorIntent> = intents
        override fun render(state: PushOptInBrandSelectorState) { this@PushOptInBrandSelectorPresenterTest.state = state }
    }

    @Before
    fun setUp() {
        goOnline(context)
        koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), shell, networkUtilsModule, configurationDependenciesModule, stationsModule, notificationsModule)
        }.koin
        koin.get<PushOptInBrandSelectorPresenter>().onAttach(view)
        settle { !state.isLoading }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theStationsAreOfferedSwitchedOffAndSavingSomeCompletesWithChanges() {
        val items = state.brandList!!
        assertEquals(listOf("Heart" to false, "Classic" to false), items.map { it.brandData.brandName to it.enabled })
        assertEquals("${backend.url}herald/logos/heart.png", items.first().imageUrl)

        items.first().enabled = true
        intents.onNext(PushOptInBrandSelectorIntent.SavePreferencesIntent(items))
        settle { state.processCompleted }

        assertEquals(CompletionMessage.CHANGES, state.completionMessage)
        assertEquals(false, state.isLoading)
    }

    @Test
    fun savingWithNoStationChosenCompletesWithoutChangesAndCloseLeaves() {
        intents.onNext(PushOptInBrandSelectorIntent.SavePreferencesIntent(state.brandList!!))
        settle { state.processCompleted }
        assertEquals(CompletionMessage.NO_CHANGES, state.completionMessage)

        intents.onNext(PushOptInBrandSelectorIntent.CloseViewIntent)
        settle { navigated.isNotEmpty() }
        assertEquals(listOf<Any>("close"), navigated)
    }
}
