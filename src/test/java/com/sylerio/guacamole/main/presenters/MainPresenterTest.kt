package com.sylerio.guacamole.main.presenters

import com.global.guacamole.data.signin.UserAccountDetails
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.global.core.IForegroundAnalytics
import com.global.core.analytics.data.Navigation
import com.global.core.behavioral.behaviors.MyLibraryLink
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.event_sync.startSync
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.navigation.INavigator
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInState
import com.sylerio.guacamole.batteryoptimisation.OptimizationChecker
import com.sylerio.guacamole.main.views.IMainView
import com.sylerio.guacamole.main.views.MainViewListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.ReplaySubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Job 3's presenter: onAttach starts job 120 (global config) and job 125 (auto-fetch when signed in). */
@RunWith(RobolectricTestRunner::class)
class MainPresenterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val navigated = mutableListOf<Link>()
    private val screens = mutableListOf<Navigation>()
    private var batteryChecks = 0

    /** MainActivity, which is not in the build yet, as the presenter sees it. */
    private val view = object : IMainView {
        val links = ReplaySubject.create<SectionLink>()
        override fun sectionIntentsSubject() = links
        override fun addListener(listener: MainViewListener) = Unit
        override fun removeListener(listener: MainViewListener) = Unit
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * The sync modules as the app loads them (SyncShell), then what the not-yet-compiling parts
     * give: the signed-in state (SignInUserModel), the foreground analytics (Dagger's foreground
     * injector), the navigator (NavigatorBehavior), the flags, and appModule's battery checker and
     * presenter definition.
     */
    private fun start(signedIn: Boolean, batteryCheckOn: Boolean): Koin {
        val koin = startSync(context, backend, "u1")
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        // WorkManager outlives a test: no sync is scheduled before the presenter attaches.
        WorkManager.getInstance(context).run { cancelUniqueWork("subsync").result.get(); pruneWork().result.get() }
        koin.loadModules(listOf(module {
            single<ISignInUserModel> {
                object : ISignInUserModel {
                    override fun isSignedIn() = signedIn
                    override fun getAuthVerificationToken(): Observable<String> = Observable.empty()
                    override fun getSignInStateObservable(): Observable<SignInState> = Observable.empty()
                    override fun shouldShowSignInGate() = !isSignedIn()
                    override fun getGigyaAuthHeader(): Single<String> = Single.just("")
                    override fun setUserDetails(account: UserAccountDetails): Completable = Completable.complete()
                    override fun changeBrazeUser(uid: String) = Unit
                    override fun signOut(): Completable = Completable.complete()
                }
            }
            single<IForegroundAnalytics> {
                object : IForegroundAnalytics {
                    override fun logGlobalMyLibraryTapped() = Unit
                    override fun logGlobalSettingsTapped() = Unit
                    override fun logNavigatedTo(navigation: Navigation) { screens += navigation }
                    override fun logLocalizationSelected(localizationId: Int) = Unit
                }
            }
            single<INavigator> {
                object : INavigator {
                    override fun <T : Link> navigate(link: T, tag: String?) { navigated += link }
                    override fun closeActivity() = Unit
                }
            }
            single<OptimizationChecker> { object : OptimizationChecker { override fun checkBatteryOptimizationStatus() { batteryChecks++ } } }
            single<FeatureFlagProvider> {
                object : FeatureFlagProvider {
                    override fun isEnabled(feature: Feature) =
                        feature == Feature.CROSS_DEVICE_SYNC || (batteryCheckOn && feature == Feature.BATTERY_OPTIMISATION_CHECK)
                    override fun <T : Any> observePayload(feature: Feature, defaultValue: T, clazz: Class<T>) = Observable.just(defaultValue)
                    override fun observeState(feature: Feature) = Observable.just(isEnabled(feature))
                    override fun preloadFeatureFlags() = Unit
                }
            }
            factoryOf(::MainPresenter)
        }))
        return koin
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    private fun syncStates() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("subsync").get().map { it.state }

    @Test
    fun attachWhenSignedInLoadsTheGlobalConfigAndStartsTheAutoFetch() {
        val koin = start(signedIn = true, batteryCheckOn = false)

        koin.get<MainPresenter>().onAttach(view)
        waitFor { "GET /config" in backend.requests.toList() }

        assertEquals("${backend.url}herald/", koin.get<GlobalConfigInteractor>().getGlobalConfigObservable().blockingFirst().herald.apiUrl)
        assertEquals(listOf(WorkInfo.State.ENQUEUED), syncStates())
        assertEquals(0, batteryChecks)
    }

    @Test
    fun signedOutNoSyncStartsASectionLinkNavigatesBeforeItsDeepLinkAndTheBatteryFlagRunsTheCheck() {
        val koin = start(signedIn = false, batteryCheckOn = true)

        koin.get<MainPresenter>().onAttach(view)
        view.links.onNext(SectionLink(MainSection.MY_LIBRARY, MyLibraryLink))
        waitFor { "GET /config" in backend.requests.toList() && navigated.size == 2 }

        assertEquals(listOf(SectionLink(MainSection.MY_LIBRARY, MyLibraryLink), MyLibraryLink), navigated)
        assertEquals(listOf(Navigation.MY_LIBRARY), screens)
        assertEquals(1, batteryChecks)
        assertFalse(WorkInfo.State.ENQUEUED in syncStates())
    }
}
