package com.sylerio.guacamole.analytics

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.global.analytics.impl.analyticsImplModule
import com.global.configuration.configurationDependenciesModule
import com.global.core.analytics.AnalyticsLogger
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.storage.DataStoreFactoryImpl
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.brand.BrandProvider
import com.sylerio.guacamole.brand.DefaultBrandProvider
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.UserPreferences
import com.global.userconsent.repository.ConsentRepository
import com.global.userconsent.userConsentModule
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderClient.Call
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
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Job 127: events go from the app's AnalyticsLogger to RudderStack, Firebase and Crashlytics. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * What the app shell provides: sharedModule's stores, schedulers and brand (not compiling yet),
     * and analyticsModule's three definitions as KoinKt.3.kt declares them.
     */
    private val shell = module {
        single<DataStore> { DataStoreFactoryImpl(context).create("test") }
        single<Lazy<DataStore>> { lazy { get<DataStore>() } }
        singleOf(::DataStoreFactoryImpl) { bind<DataStoreFactory>() }
        single { UserPreferences }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<BrandProvider> { DefaultBrandProvider() }
        singleOf(::Analytics) { bind<AnalyticsLogger>() }
        single { RudderStackAnalyticsFacade(get(), get(), get(), get(), get(), get(), get()) }
        single { RudderClientProvider.provideRudderClient(get()) }
    }

    private lateinit var koin: Koin
    private val rudder get() = koin.get<RudderClient>()

    @Before
    fun setUp() {
        // Crashlytics passes a crash on to the default handler it finds, or ends the process when there is none (Android
        // always has one; a JVM has none): a late error on a thread another test left running would end the test JVM.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.print("Exception in thread \"${thread.name}\" "); e.printStackTrace() }
        }
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build()
            )
        }
        // A test run sends no reports.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        koin = startKoin {
            androidContext(context)
            modules(shell, analyticsImplModule, configurationDependenciesModule, featureModuleModule, userConsentModule)
        }.koin
        // UserPreferences outlives each test's application: start signed out.
        UserPreferences.signInState.put(false)
        UserPreferences.signedInAccount.put(UserAccountDetails())
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Runs the main looper until [done] holds (the flag provider answers on a background thread). */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun eventsReachRudderStackFirebaseAndCrashlytics() {
        val analytics = koin.get<AnalyticsLogger>()

        analytics.logEvent("station_played", "station" to "Heart", "episode" to null)
        analytics.logScreenEvent("home")
        @Suppress("DEPRECATION")
        analytics.logLegacyEvent("legacy_tap", bundleOf("id" to 5))
        analytics.logException(IllegalStateException("boom"))

        assertEquals(
            listOf(
                Call("track", "station_played", mapOf("station" to "Heart", "loggedIn" to false)),
                Call("screen", "home", mapOf("loggedIn" to false))
            ),
            rudder.sent
        )
        // Firebase and Crashlytics are called right after these log lines, with the same values.
        assertEquals("Sending event legacy_tap: [id: 5]", ShadowLog.getLogsForTag("ANALYTICS-FirebaseAnalyticsFacadeImpl").single().msg)
        assertEquals("boom", ShadowLog.getLogsForTag("CrashlyticsLoggerImpl").single().throwable.message)
    }

    @Test
    fun usersAreIdentifiedOnlyOnceConsentIsGivenAndResetWhenTheySignOut() {
        koin.get<RudderStackAnalyticsFacade>()
        val flag = koin.get<FeatureFlagProvider>().observeState(Feature.MPARTICLE).test()
        awaitUntil { flag.values().isNotEmpty() }
        // The flag and the account are known, but there is no consent string yet: nobody is identified.
        assertEquals(emptyList<Call>(), rudder.sent)

        koin.get<ConsentRepository>().updateConsent("TCSTRING")
        awaitUntil { rudder.sent.size == 2 }
        val traits = mapOf("consentString" to "TCSTRING", "loggedIn" to false, "mParticleEnabled" to false)
        assertEquals(listOf(Call("reset", null), Call("identify", null, traits)), rudder.sent)

        UserPreferences.signInState.put(true)
        UserPreferences.signedInAccount.put(UserAccountDetails(uid = "u1"))
        awaitUntil { rudder.sent.size == 3 }
        assertEquals(Call("identify", "u1", traits + ("loggedIn" to true)), rudder.sent.last())

        UserPreferences.signInState.put(false)
        UserPreferences.signedInAccount.put(UserAccountDetails())
        awaitUntil { rudder.sent.size == 5 }
        assertEquals(listOf(Call("reset", null), Call("identify", null, traits)), rudder.sent.drop(3))
    }
}
