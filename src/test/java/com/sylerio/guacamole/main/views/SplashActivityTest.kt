/*
 * Runs SplashActivity under Robolectric without the app's Application class. Koin is started with
 * only the network and configuration modules, pointed at a local BackendServer, and the splash's
 * fields are set by hand through its generated members injector. launch() builds, injects and
 * creates the splash, then pumps the main looper until it finishes, so each test can read which
 * activities it started. tearDown puts the sign-in flag and gate counter back to false and 0, so
 * each test begins signed out with no counted gates.
 */
package com.sylerio.guacamole.main.views

import com.global.guacamole.data.signin.UserAccountDetails
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.core.injection.Rx3SchedulerProvider
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInState
import com.global.user.utils.SignInGateManager
import com.sylerio.guacamole.analytics.AppsFlyerBehavior
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.injection.Injectors
import com.sylerio.guacamole.injection.components.ForegroundComponent
import com.sylerio.guacamole.injection.components.MainComponent
import java.lang.reflect.Proxy
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.rxjava3.core.Observable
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
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Job 1 (the launcher): the splash loads the config from the backend stand-in, asks the sign-in gate, then opens the next screens. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started when the test object is constructed, before setUp. It is handed to networkShell so
     * the modules talk to it, and it is closed in tearDown.
     */
    private val backend = BackendServer().start()
    private lateinit var koin: Koin
    /**
     * Flipped by the consent callback given to AppsFlyerBehavior in launch(). The signed-in test
     * asserts it to show the consent question was reached.
     */
    private var consentAsked = false

    @Before
    fun setUp() {
        // The graph's injectors, doing nothing: launch() sets the splash's fields itself.
        Injectors.init(noOp(MainComponent::class.java))
        goOnline(context)
        koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), networkUtilsModule, configurationDependenciesModule)
        }.koin
        // Clearing the stored features lets the freeVisits assertion pass only if this launch
        // loaded and stored the config again.
        Preferences.globalFeatures.remove()
        // A returning user: the onboarding is done.
        Preferences.onboardingFinishedTimestamp.put(1L)
    }

    @After
    fun tearDown() {
        UserPreferences.signInState.put(false)
        // blockingAwait lets the count write finish before Koin and the backend are shut down.
        UserPreferences.hardSignInGateTotalCount.put(0).blockingAwait()
        stopKoin()
        backend.close()
    }

    /**
     * Builds a java.lang.reflect.Proxy for the interface whose calls all return null, except any
     * method returning ForegroundComponent. That method gets another proxy of the same kind, so
     * code that asks the main component for its foreground component still receives an object.
     */
    private fun <T> noOp(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        if (method.returnType == ForegroundComponent::class.java) noOp(ForegroundComponent::class.java) else null
    })

    /** Sets the fields the splash reads through SplashActivity_MembersInjector, as the Dagger graph does; returns the finished splash. */
    private fun launch(): SplashActivity {
        // get() hands back the activity before create() runs onCreate, so every injected field is
        // in place when onCreate reads it.
        val controller = Robolectric.buildActivity(SplashActivity::class.java)
        val splash = controller.get()
        SplashActivity_MembersInjector.injectPreferences(splash, Preferences)
        // No consent in the stand-in: AppsFlyer is asked, and not started.
        SplashActivity_MembersInjector.injectAppsFlyerBehavior(splash, AppsFlyerBehavior(context, { consentAsked = true; false }))
        // As the user module's factoryOf(SignInGateManager::Impl) builds it.
        SplashActivity_MembersInjector.injectSignInGateManager(splash, SignInGateManager.Impl(UserPreferences, koin.get()))
        // Answers the stored sign-in state, as the user module's SignInUserModel does.
        SplashActivity_MembersInjector.injectSignInUserModel(splash, object : ISignInUserModel {
            override fun isSignedIn() = UserPreferences.signInState.get()
            override fun getAuthVerificationToken(): Observable<String> = Observable.empty()
            override fun getSignInStateObservable(): Observable<SignInState> = Observable.empty()
            override fun shouldShowSignInGate() = !isSignedIn()
            override fun getGigyaAuthHeader(): Single<String> = Single.just("")
            override fun setUserDetails(account: UserAccountDetails): Completable = Completable.complete()
            override fun changeBrazeUser(uid: String) = Unit
            override fun signOut(): Completable = Completable.complete()
        })
        // Real Rx schedulers, so the config load runs as it would in the app rather than on a test
        // scheduler.
        SplashActivity_MembersInjector.injectSchedulersProvider(splash, Rx3SchedulerProvider())
        controller.create()
        // Idling is repeated with real sleeps for up to 10 seconds. This lets work finishing off
        // the main looper, such as the backend call, post its results back.
        val end = System.currentTimeMillis() + 10_000
        while (!splash.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the deadline passes first, the test fails here rather than on a null started intent.
        assertTrue(splash.isFinishing)
        return splash
    }

    @Test
    fun aSignedInUserGoesFromTheLoadedConfigToTheMainScreen() {
        UserPreferences.signInState.put(true)

        val started = shadowOf(launch()).nextStartedActivity

        // 3 is the free-visit count the backend serves. Reading it from Preferences shows the
        // splash stored the loaded config.
        assertEquals(3, Preferences.globalFeatures.get()?.signIn?.freeVisits)
        assertEquals("com.sylerio.guacamole.main.views.MainActivity", started.component?.className)
        // Both flags together make the main screen the base of a fresh task with the splash
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
        assertTrue(consentAsked)
        // A signed-in launch leaves the hard-gate counter at its reset value of 0.
        assertEquals(0, UserPreferences.hardSignInGateTotalCount.get())
    }

    @Test
    fun aSignedOutLaunchIsCountedAndGetsTheGateOverTheMainScreen() {
        // Pops both started intents from the splash's shadow in order, checks their classes, and
        // returns the gate intent for the extra checks.
        fun gateOf(splash: SplashActivity): Intent {
            // Robolectric hands out the most recent start first: the gate, then the main screen under it.
            val shadow = shadowOf(splash)
            val gate = shadow.nextStartedActivity
            assertEquals("com.global.user.views.signin.SignInActivity", gate.component?.className)
            assertEquals("com.sylerio.guacamole.main.views.MainActivity", shadow.nextStartedActivity.component?.className)
            return gate
        }

        val first = gateOf(launch())
        assertEquals("ENCOURAGEMENT", first.getStringExtra("signin_gate_state_key"))
        assertEquals("encouragement", first.getStringExtra("ORIGIN_SCREEN_KEY"))
        // The first signed-out launch moves the counter from 0 to 1 and still gets the
        // encouragement gate.
        assertEquals(1, UserPreferences.hardSignInGateTotalCount.get())

        // The backend gives 3 free visits: the fourth launch is gated.
        UserPreferences.hardSignInGateTotalCount.put(3).blockingAwait()
        // With the counter set to 3, equal to freeVisits, this launch raises it to 4. Being past
        // the free visits, it gets the hard gate.
        val fourth = gateOf(launch())
        assertEquals("HARD_GATE", fourth.getStringExtra("signin_gate_state_key"))
        assertEquals("hard_gate", fourth.getStringExtra("ORIGIN_SCREEN_KEY"))
        assertEquals(4, UserPreferences.hardSignInGateTotalCount.get())
    }
}
