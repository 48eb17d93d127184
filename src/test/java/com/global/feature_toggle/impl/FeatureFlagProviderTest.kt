/*
 * Starts Koin with a small shell module and featureModuleModule, then signs in listener-1 so that
 * flags are fetched for that user. The tests check three things. The provider's values follow the
 * user's assigned variants: home hub on, video hub off. Switching the signed-in uid fetches again
 * and drops a flag that the new user lacks. Debug overrides are stored but do not change isEnabled
 * in this build. The same provider instance also serves as the debug menu provider.
 * UserPreferences is global, so tearDown signs out before stopping Koin.
 */
package com.global.feature_toggle.impl

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.storage.DataStoreFactoryImpl
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.DebugFeatureFlagProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.feature_toggle.api.FeatureFlagsDebugMenuProvider
import com.global.feature_toggle.api.FeatureToggleSource
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.UserPreferences
import com.sylerio.guacamole.brand.DefaultBrandProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * Job 121: per-user flags fetched through the Amplitude Experiment stand-in, whose project
 * (stubs/com/amplitude/experiment/experiment.json) turns home hub on for listener-1.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagProviderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var koin: Koin

    /** What the app shell's shared module provides. */
    private val shell = module {
        single { UserPreferences }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<BrandProvider> { DefaultBrandProvider() }
        single<DataStoreFactory> { DataStoreFactoryImpl(context) }
        // The DataStore is made by the factory above under the name "test"; the module needs both
        // bindings.
        single<DataStore> { get<DataStoreFactory>().create("test") }
    }

    @Before
    fun setUp() {
        koin = startKoin {
            androidContext(context)
            modules(shell, featureModuleModule)
        }.koin
        // The account is stored after Koin has started, so the provider sees listener-1 as the
        // signed-in user.
        UserPreferences.signedInAccount.put(UserAccountDetails(uid = "listener-1"))
    }

    /** UserPreferences outlives the test's application: sign out so other tests start signed out. */
    @After
    fun tearDown() {
        UserPreferences.signedInAccount.put(UserAccountDetails())
        stopKoin()
    }

    @Test
    fun theSignedInUsersFlagsAreTheExperimentsVariants() {
        val flags = koin.get<FeatureFlagProvider>()

        // Waiting for the first observed state comes first, so the isEnabled calls after it are
        // made once a value has been emitted.
        assertTrue(flags.observeState(Feature.HOME_HUB).blockingFirst())
        assertTrue(flags.isEnabled(Feature.HOME_HUB))
        assertFalse(flags.isEnabled(Feature.VIDEO_HUB))
        // The debug menu provider must resolve to the very same instance as the flag provider.
        assertSame(flags, koin.get<FeatureFlagsDebugMenuProvider>())
    }

    @Test
    fun anotherUserGetsTheirOwnFetchAndUnassignedFlagsStayOff() {
        val flags = koin.get<FeatureFlagProvider>()
        // replay().autoConnect() subscribes once and keeps every emission, so take(2) below still
        // sees listener-1's true as well as the value after the switch, giving [true, false].
        val homeHub = flags.observeState(Feature.HOME_HUB).replay().autoConnect()
        assertTrue(homeHub.blockingFirst())

        // Changing the uid makes the provider fetch the flags of listener-2, who has no home hub
        // variant.
        UserPreferences.signedInAccount.put(UserAccountDetails(uid = "listener-2"))

        assertEquals(listOf(true, false), homeHub.take(2).toList().blockingGet())
        assertFalse(flags.isEnabled(Feature.HOME_HUB))
    }

    @Test
    fun debugOverridesDefaultToAmplitudeAndAreIgnoredOutsideDebugBuilds() {
        val debug = koin.get<DebugFeatureFlagProvider>()
        val flags = koin.get<FeatureFlagProvider>()
        // Waiting for the first fetch ensures the source read next comes from the fetched state.
        flags.observeState(Feature.VIDEO_HUB).blockingFirst()
        assertEquals(FeatureToggleSource.AMPLITUDE, debug.getSourceType(Feature.VIDEO_HUB))
        assertFalse(debug.isLocalValueEnabled(Feature.VIDEO_HUB))

        // Both setters return a Completable; blockingAwait makes sure each write is stored before
        // it is read back.
        debug.setSource(Feature.VIDEO_HUB, FeatureToggleSource.LOCAL_STORAGE).blockingAwait()
        debug.setLocalValueEnabled(Feature.VIDEO_HUB, true).blockingAwait()

        assertEquals(FeatureToggleSource.LOCAL_STORAGE, debug.getSourceType(Feature.VIDEO_HUB))
        assertTrue(debug.isLocalValueEnabled(Feature.VIDEO_HUB))
        // FeatureFlagUtils.isDebug() is false in this build: the experiment's value stands.
        assertFalse(flags.isEnabled(Feature.VIDEO_HUB))
    }
}
