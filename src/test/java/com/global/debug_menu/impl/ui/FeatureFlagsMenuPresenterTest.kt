/*
 * Builds the flag modules and debugMenusModule in Koin over a local BackendServer and a small
 * shell module. It then attaches FeatureFlagsMenuPresenter to an in-memory MviView and drives it
 * by pushing intents. The view records every rendered Lce, and content reads the last one as
 * Content, so each check sees the newest state. send pushes an intent and then settle idles the
 * main looper repeatedly, so results that arrive asynchronously are rendered before the next
 * check. Stored sources and values are checked on DebugFeatureFlagProvider after
 * ApplyChangesIntent.
 */
package com.global.debug_menu.impl.ui

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.storage.DataStoreFactoryImpl
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.debug_menu.impl.debugMenusModule
import com.global.error.errorModule
import com.global.feature_toggle.api.DebugFeatureFlagProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureToggleSource
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.mvi3.Lce
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.UserPreferences
import com.sylerio.guacamole.brand.DefaultBrandProvider
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

/** Job 122: the feature flag debug menu's presenter from debugMenusModule, over the app's flag providers. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsMenuPresenterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    /**
     * Grows with every render and is never cleared; each test instance has its own list.
     */
    private val states = mutableListOf<Lce<FeatureFlagsMenuState>>()
    private val view = object : MviView<FeatureFlagsMenuIntent, Lce<FeatureFlagsMenuState>> {
        // A PublishSubject keeps no past items, so only intents pushed after the presenter
        // subscribes reach it.
        override val intentObservable = PublishSubject.create<FeatureFlagsMenuIntent>()
        override fun render(state: Lce<FeatureFlagsMenuState>) { states += state }
    }

    /** What the app shell's sharedModule provides to the flag modules. */
    private val shell = module {
        single { UserPreferences }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<BrandProvider> { DefaultBrandProvider() }
        single<DataStoreFactory> { DataStoreFactoryImpl(context) }
    }

    /**
     * Koin starts in the field initializer, so each test instance builds its graph when
     * constructed, and tearDown stops it.
     */
    private val koin: Koin = startKoin {
        androidContext(context)
        modules(networkShell(context, backend), shell, networkUtilsModule, errorModule, featureModuleModule, debugMenusModule)
    }.koin

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun send(intent: FeatureFlagsMenuIntent) {
        view.intentObservable.onNext(intent)
        settle()
    }

    private fun settle() {
        // Fifty rounds of idling the main looper, each followed by a 10 ms sleep, take at least
        // half a second. This lets work on other threads post its results back to the main thread
        // before the next check.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /**
     * Throws if nothing was rendered yet, or if the last state is not Content, such as a loading
     * or error state.
     */
    private val content get() = (states.last() as Lce.Content).data
    /**
     * single fails unless exactly one displayed item has the feature's key, so a search that hides
     * the feature makes item throw.
     */
    private fun item(feature: Feature) = content.displayList.single { it.key == feature.key }

    @Test
    fun aFlagSwitchedToLocalAndToggledIsStoredAsALocalOverrideAndTheAppRelaunches() {
        val presenter = koin.get<FeatureFlagsMenuPresenter>()
        presenter.onAttach(view)
        settle()
        val remote = item(Feature.VIDEO_HUB)
        assertFalse(remote.isLocalSource)

        // A remote flag can't be toggled; the menu first switches it to the local source.
        send(FeatureFlagsMenuIntent.ToggleFeatureIntent(remote))
        // Toggling an item still on the remote source leaves its enabled value as it was and shows
        // no apply button.
        assertEquals(remote.isEnabled, item(Feature.VIDEO_HUB).isEnabled)
        assertFalse(content.showApplyButton)
        send(FeatureFlagsMenuIntent.ChangeSourceIntent(remote))
        // The item is read again with item() because the earlier copy still says it is remote.
        send(FeatureFlagsMenuIntent.ToggleFeatureIntent(item(Feature.VIDEO_HUB)))
        assertTrue(content.showApplyButton)
        send(FeatureFlagsMenuIntent.ApplyChangesIntent)

        val debug = koin.get<DebugFeatureFlagProvider>()
        assertEquals(FeatureToggleSource.LOCAL_STORAGE, debug.getSourceType(Feature.VIDEO_HUB))
        // The local value is the opposite of the remote one: a remote true is stored locally as
        // false.
        assertEquals(!remote.isEnabled, debug.isLocalValueEnabled(Feature.VIDEO_HUB))
        assertTrue(content.relaunchApp)
    }

    @Test
    fun resetPutsEveryFlagBackOnItsRemoteValueAndSearchFiltersByNameKeyOrDescription() {
        // Set and awaited before the presenter attaches, so the first render already shows
        // HOME_HUB on local storage.
        koin.get<DebugFeatureFlagProvider>().setSource(Feature.HOME_HUB, FeatureToggleSource.LOCAL_STORAGE).blockingAwait()
        val presenter = koin.get<FeatureFlagsMenuPresenter>()
        presenter.onAttach(view)
        settle()
        assertTrue(item(Feature.HOME_HUB).isLocalSource)

        // "home hub" must match HOME_HUB by its name, key or description, and must not match
        // VIDEO_HUB.
        send(FeatureFlagsMenuIntent.SearchIntent("home hub"))
        assertTrue(content.displayList.any { it.key == Feature.HOME_HUB.key })
        assertTrue(content.displayList.none { it.key == Feature.VIDEO_HUB.key })
        // Reset only marks a pending change, shown by the apply button; the provider reports the
        // remote source once the change is applied.
        send(FeatureFlagsMenuIntent.ResetIntent)
        assertFalse(item(Feature.HOME_HUB).isLocalSource)
        assertTrue(content.showApplyButton)
        send(FeatureFlagsMenuIntent.ApplyChangesIntent)

        assertEquals(FeatureToggleSource.AMPLITUDE, koin.get<DebugFeatureFlagProvider>().getSourceType(Feature.HOME_HUB))
    }
}
