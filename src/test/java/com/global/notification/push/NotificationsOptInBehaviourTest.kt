/*
 * Runs NotificationsOptInBehaviour.onCreate four times under different flag values, stored opt-in
 * states and saved-state bundles, and checks that it navigates to the opt-in feature only once. A
 * Koin container started when the test instance is built supplies schedulers, storage, brand,
 * preferences, the feature module's bindings and an INavigator that records every link it is
 * given. The create helper sets the flag and the stored state before each onCreate, so each call
 * sees its own case. tearDown stops Koin so the next instance can start a fresh container.
 */
package com.global.notification.push

import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.amplitude.experiment.Variant
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.storage.DataStoreFactoryImpl
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.feature_toggle.impl.FeatureFlagProviderImpl
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.sylerio.guacamole.brand.DefaultBrandProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.robolectric.RobolectricTestRunner

/** Job 113's start: the main screen opens the push opt-in screen until it is done, while the flag is on. */
@RunWith(RobolectricTestRunner::class)
class NotificationsOptInBehaviourTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Every Link passed to the recording navigator, in call order; the test compares the whole
     * list, so a second navigation in any case would fail it.
     */
    private val navigated = mutableListOf<Link>()

    /** What the app shell's sharedModule provides; the navigator is NavigatorBehavior's part. */
    private val koin = startKoin {
        androidContext(context)
        modules(module {
            single<SchedulerProvider> { Rx3SchedulerProvider() }
            single<DataStoreFactory> { DataStoreFactoryImpl(context) }
            single<DataStore> { DataStoreFactoryImpl(context).create("test", emptySet()) }
            single<BrandProvider> { DefaultBrandProvider() }
            single { Preferences }
            single { UserPreferences }
            single<INavigator> {
                object : INavigator {
                    /**
                     * The tag is ignored; only the link is kept.
                     */
                    override fun <T : Link> navigate(link: T, tag: String?) { navigated += link }
                    override fun closeActivity() = Unit
                }
            }
        }, featureModuleModule)
    }.koin

    @After
    fun tearDown() {
        // JUnit builds a new instance per test and each one calls startKoin in its initializer,
        // which fails while another Koin application is still running.
        stopKoin()
    }

    private fun create(promptOn: Boolean, state: Preferences.PushOptInNotificationState, saved: Bundle? = null) {
        (koin.get<FeatureFlagProvider>() as FeatureFlagProviderImpl).apply {
            // Blocks until the provider has emitted a state for the flag before the cache is
            // overwritten on the next line.
            observeState(Feature.NOTIFICATION_PROMPT).blockingFirst()
            // promptOn picks between FeatureFlagProviderImpl.ON and the string "off" as the flag's
            // variant value.
            updateCachedValues(mapOf(Feature.NOTIFICATION_PROMPT.key to Variant(if (promptOn) FeatureFlagProviderImpl.ON else "off")))
        }
        // The state is stored as its enum ordinal, so reordering PushOptInNotificationState
        // changes what is stored.
        Preferences.pushOptInNotificationScreenState.put(state.ordinal)
        // A new behaviour on a mock activity each time; a non-null saved bundle makes the call
        // look like a re-creation rather than a first creation.
        NotificationsOptInBehaviour().onCreate(mock<IBehaviorActivity>(), saved)
    }

    @Test
    fun theOptInScreenOpensOnFirstCreationWhileTheFlagIsOnAndItIsNotDone() {
        // Only this case, the first creation with the flag on and the screen not shown, should
        // navigate; a saved bundle, a DONE state or the flag off should not.
        create(promptOn = true, state = Preferences.PushOptInNotificationState.NOT_SHOWN)
        create(promptOn = true, state = Preferences.PushOptInNotificationState.NOT_SHOWN, saved = Bundle())
        create(promptOn = true, state = Preferences.PushOptInNotificationState.DONE)
        create(promptOn = false, state = Preferences.PushOptInNotificationState.NOT_SHOWN)

        assertEquals(listOf<Link>(NotificationsOptInEffects.OpenPushOptInFeature), navigated)
    }
}
