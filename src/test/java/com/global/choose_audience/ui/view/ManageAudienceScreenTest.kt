/*
 * Composes ManageAudienceScreen against a Koin graph that talks to a local backend. It signs in as
 * a user whose flags enable the audience selector and toggles switches through Compose semantics.
 * It then calls the header use cases with page paths to see what audience values those requests
 * would carry. Switch 0 turns management on or off. With management on, three audience switches
 * follow, sorted by name. tap() advances the compose main clock so that each tap lands while its
 * switch accepts taps.
 */
package com.global.choose_audience.ui.view

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.global.analytics.impl.analyticsImplModule
import com.global.choose_audience.api.domain.GetAudienceIdHeaderValueUseCase
import com.global.choose_audience.api.domain.GetMultipleAudienceEnabledHeaderUseCase
import com.global.choose_audience.manageAudienceModule
import com.global.configuration.configurationDependenciesModule
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.storage.DataStoreFactoryImpl
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.data.signin.UserAccountDetails
import com.sylerio.guacamole.brand.DefaultBrandProvider
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer

/** Job 108: manage audiences, fetched from the backend, picked on the screen and sent as page headers. */
@RunWith(RobolectricTestRunner::class)
class ManageAudienceScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    /** What the app shell's sharedModule provides. */
    private val shell = module {
        single { UserPreferences }
        // The Lazy looks up the DataStore only when it is first used.
        single<Lazy<DataStore>> { lazy { get<DataStore>() } }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<BrandProvider> { DefaultBrandProvider() }
        single<DataStoreFactory> { DataStoreFactoryImpl(context) }
    }

    /**
     * Koin starts when the instance is built and is stopped in tearDown.
     */
    private val koin: Koin = startKoin {
        androidContext(context)
        modules(
            networkShell(context, backend), shell, networkUtilsModule, configurationDependenciesModule,
            featureModuleModule, analyticsImplModule, manageAudienceModule,
        )
    }.koin

    /** UserPreferences outlives the test's application: sign out so other tests start signed out. */
    @After
    fun tearDown() {
        UserPreferences.signedInAccount.put(UserAccountDetails())
        stopKoin()
        backend.close()
    }

    /** Signs in as [uid], whose flags the Amplitude Experiment stand-in's project (experiment.json) sets. */
    private fun signIn(uid: String) {
        // blockingFirst waits until the provider emits a first AUDIENCE_SELECTOR state for this
        // uid.
        UserPreferences.signedInAccount.put(UserAccountDetails(uid = uid))
        koin.get<FeatureFlagProvider>().observeState(Feature.AUDIENCE_SELECTOR).blockingFirst()
    }

    /** The screen as ManageAudienceActivity shows it with the redesign flag on (each test has its own Koin). */
    private fun show() = compose.setContent { KoinContext { ManageAudienceScreen(isNewDesign = true) } }

    /**
     * Returns every toggleable node in tree order. Index 0 is the management switch, and 1 to 3
     * are the audiences.
     */
    private fun switches(): SemanticsNodeInteractionCollection = compose.onAllNodes(isToggleable())

    /**
     * Returns null when the node carries no ToggleableState.
     */
    private fun state(index: Int) = switches()[index].fetchSemanticsNode().config.getOrNull(SemanticsProperties.ToggleableState)

    /**
     * Taps a switch as a listener would: not within 400 ms of it appearing, and once it takes taps
     * again (each switch waits 400 ms after a tap).
     */
    private fun tap(index: Int) {
        // The first 500 ms passes the 400 ms wait. Each poll then steps the clock 100 ms until the
        // switch is enabled again.
        compose.mainClock.advanceTimeBy(500)
        compose.waitUntil(5000) {
            compose.mainClock.advanceTimeBy(100)
            // The switch accepts taps once Disabled is absent from its semantics.
            SemanticsProperties.Disabled !in switches()[index].fetchSemanticsNode().config
        }
        switches()[index].performClick()
    }

    private fun waitUntilOn(index: Int, on: Boolean) =
        compose.waitUntil(5000) { state(index) == if (on) ToggleableState.On else ToggleableState.Off }

    /**
     * Waits on the node count: 1 while management is off, 4 when the three audiences are shown.
     */
    private fun waitForSwitches(count: Int) =
        compose.waitUntil(10_000) { switches().fetchSemanticsNodes().size == count }

    @Test
    fun theListenerPicksOneAudienceFromTheBackendsAndHomeHubRequestsCarryIt() {
        goOnline(context)
        signIn("listener-audience")
        val header = koin.get<GetAudienceIdHeaderValueUseCase>()
        show()
        waitForSwitches(1)
        // No audience is picked yet, so home-hub requests get no header.
        assertNull(header("/features/home-hub"))

        tap(0)
        waitForSwitches(4)
        // Sorted by name: Dance, News, Pop.
        assertEquals(1, compose.onAllNodesWithText("Pop").fetchSemanticsNodes().size)
        // Index 3 is Pop, last by name, and its id is a1.
        tap(3)
        compose.waitUntil(5000) { header("/features/home-hub") == "a1" }
        waitUntilOn(3, true)

        // One audience at a time: picking Dance unpicks Pop.
        tap(1)
        // Dance at index 1 replaces Pop, so the header is a2 alone.
        compose.waitUntil(5000) { header("/features/home-hub") == "a2" }
        waitUntilOn(3, false)
        // Only the home-hub path carries the header, so another path gives null.
        assertNull(header("/features/other"))
        // In single-pick mode the header for multiple audiences is absent.
        assertNull(koin.get<GetMultipleAudienceEnabledHeaderUseCase>()("/features/home-hub"))
    }

    @Test
    fun withMultipleAudiencesEveryPickIsSentAndTurningManagementOffUnpicksThem() {
        goOnline(context)
        signIn("listener-audiences")
        val header = koin.get<GetAudienceIdHeaderValueUseCase>()
        show()
        waitForSwitches(1)
        tap(0)
        waitForSwitches(4)

        tap(3)
        compose.waitUntil(5000) { header("/features/home-hub") == "a1" }
        tap(1)
        // Both picks are sent, joined by a comma, as a2,a1.
        compose.waitUntil(5000) { header("/features/home-hub") == "a2,a1" }
        // With multiple picks allowed, this second header is "1".
        assertEquals("1", koin.get<GetMultipleAudienceEnabledHeaderUseCase>()("/features/home-hub"))

        // Turning management off hides the audiences, leaving one switch.
        tap(0)
        waitForSwitches(1)
        assertNull(header("/features/home-hub"))
        tap(0)
        waitForSwitches(4)
        // After management is back on, the header is present but empty rather than null, since
        // both picks were cleared.
        compose.waitUntil(5000) { header("/features/home-hub") == "" }
    }
}
