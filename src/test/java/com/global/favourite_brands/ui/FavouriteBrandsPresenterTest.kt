package com.global.favourite_brands.ui

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.core.analytics.AnalyticsLogger
import com.global.core.behavioral.activity.IActivityBehavior
import com.global.error.errorModule
import com.global.favourite_brands.domain.AvailableBrand
import com.global.favourite_brands.domain.FavouriteBrandsMode
import com.global.favourite_brands.domain.UserHasChosenFavouriteBrandsUseCase
import com.global.favourite_brands.favouriteBrandsModule
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.blocks.BlocksDependencies
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.mvi3.Lce
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.Preferences
import com.global.navigation.links.MainActivityLink
import com.global.notification.notificationsModule
import com.global.user.startFirebase
import com.global.user.userModule
import com.global.user.userShell
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Job 112: choosing favourite stations through favouriteBrandsModule, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FavouriteBrandsPresenterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val navigated = mutableListOf<Any>()
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private lateinit var koin: Koin

    /** What the app shell's sharedModule and analyticsModule and the not-yet-compiling layout/feature-flag modules provide; the navigator stands for NavigatorBehavior. */
    private val shell = module {
        single<AnalyticsLogger> {
            object : AnalyticsLogger {
                override fun logLegacyEvent(eventName: String, bundle: Bundle) = Unit
                override fun logEvent(eventName: String, vararg properties: Pair<String, Any?>) { events += eventName to properties.toMap() }
                override fun logScreenEvent(screenName: String, vararg properties: Pair<String, Any?>) = Unit
                override fun logException(throwable: Throwable) = Unit
            }
        }
        single<BlocksDependencies> { object : BlocksDependencies { override fun dependenciesObservable() = io.reactivex.Observable.never<Map<String, Long>>(); override fun updateDependencies(dependencies: Map<String, Long>) = Unit } }
        single<FeatureFlagProvider> {
            object : FeatureFlagProvider {
                override fun isEnabled(feature: Feature) = false
                override fun <T : Any> observePayload(feature: Feature, defaultValue: T, clazz: Class<T>) = Observable.just(defaultValue)
                override fun observeState(feature: Feature) = Observable.just(false)
                override fun preloadFeatureFlags() = Unit
            }
        }
        single<INavigator> {
            object : INavigator, IActivityBehavior {
                override fun <T : Link> navigate(link: T, tag: String?) { navigated += link }
                override fun closeActivity() { navigated += "close" }
            }
        }
    }

    private inner class Screen(mode: FavouriteBrandsMode) : MviView<FavouriteBrandsIntent, Lce<FavouriteBrandsState>> {
        val intents = PublishSubject.create<FavouriteBrandsIntent>()
        var state: Lce<FavouriteBrandsState> = Lce.Loading
        override val intentObservable: Observable<FavouriteBrandsIntent> = intents
        override fun render(state: Lce<FavouriteBrandsState>) { this.state = state }

        init {
            koin.get<FavouriteBrandsPresenter> { parametersOf(mode) }.onAttach(this)
            settle { state is Lce.Content }
        }

        val content get() = (state as Lce.Content).data
    }

    @Before
    fun setUp() {
        startFirebase(context)
        goOnline(context)
        koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), userShell(context), shell, networkUtilsModule, configurationDependenciesModule, errorModule, notificationsModule, userModule, favouriteBrandsModule)
        }.koin
        Preferences.hasChosenFavouriteBrands.put(false)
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
    fun aFirstChoiceIsSavedAndOpensTheMainScreenAndAnAmendmentStartsFromIt() {
        val first = Screen(FavouriteBrandsMode.ONBOARDING)
        assertEquals(listOf("Heart", "Classic"), first.content.availableBrands.map(AvailableBrand::name))
        assertEquals(false, first.content.nextEnabled)
        assertEquals(false, koin.get<UserHasChosenFavouriteBrandsUseCase>()().blockingGet())

        first.intents.onNext(FavouriteBrandsIntent.SelectBrandIntent(first.content.availableBrands[1]))
        first.intents.onNext(FavouriteBrandsIntent.NextIntent)
        settle { "close" in navigated }

        assertEquals(listOf<Any>(MainActivityLink, "close"), navigated)
        assertEquals(listOf("favourite_brands_saved" to mapOf<String, Any?>("brands" to "classic")), events)
        assertEquals(true, koin.get<UserHasChosenFavouriteBrandsUseCase>()().blockingGet())

        navigated.clear()
        val amend = Screen(FavouriteBrandsMode.AMEND)
        assertEquals(listOf("classic"), amend.content.selectedBrands.map(AvailableBrand::id))
        assertTrue(amend.content.isAmendMode)
        amend.intents.onNext(FavouriteBrandsIntent.CancelIntent)
        settle { "close" in navigated }
        assertEquals(listOf<Any>("close"), navigated)
    }

    @Test
    fun aFailedSaveShowsTheErrorAndStaysOnTheScreen() {
        val screen = Screen(FavouriteBrandsMode.ONBOARDING)
        screen.intents.onNext(FavouriteBrandsIntent.SelectBrandIntent(screen.content.availableBrands[0]))
        backend.close()

        screen.intents.onNext(FavouriteBrandsIntent.NextIntent)
        settle { screen.content.showErrorSnackBar }

        assertTrue(screen.content.showErrorSnackBar)
        assertEquals(false, screen.content.isProgressBarEnabled)
        assertEquals(emptyList<Any>(), navigated)
        assertEquals(false, Preferences.hasChosenFavouriteBrands.get())
    }
}
