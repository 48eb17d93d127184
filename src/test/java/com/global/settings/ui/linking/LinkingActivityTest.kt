/*
 * Starts Koin by hand against a local BackendServer, with the network, configuration, feature
 * toggle, analytics and settings modules plus a small module of shell bindings. It then opens
 * LinkingActivity and checks its Compose page: it waits for the unlink description, checks the
 * link text and linked status, taps the node with a given content description, and expects the
 * activity to be finishing. Koin and the backend are created in each test instance's initializer
 * and torn down after the test, so every test gets fresh ones.
 */
package com.global.settings.ui.linking

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.global.analytics.impl.analyticsImplModule
import com.global.configuration.configurationDependenciesModule
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.storage.DataStoreFactoryImpl
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.settings.R
import com.global.settings.settingsModule
import com.sylerio.guacamole.brand.DefaultBrandProvider
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Job 109: the Alexa linking screen of a linked account, through settingsModule's LinkingViewModel. */
@RunWith(RobolectricTestRunner::class)
class LinkingActivityTest {

    /**
     * An empty compose rule launches no activity of its own; it finds the Compose content of the
     * activity that Robolectric builds in the test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started when the instance is built, before the init block, because networkShell below is
     * handed this backend.
     */
    private val backend = BackendServer().start()

    /** What the app shell's sharedModule provides. */
    private val shell = module {
        single { UserPreferences }
        // The DataStore is wrapped lazily, so the get runs only when the value is first read, not
        // when this single is created.
        single<Lazy<DataStore>> { lazy { get<DataStore>() } }
        single { Preferences }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<BrandProvider> { DefaultBrandProvider() }
        // Built on the application context, the same context Koin is given below.
        single<DataStoreFactory> { DataStoreFactoryImpl(context) }
    }

    init {
        // startKoin fails if a Koin context is already running, so tearDown's stopKoin must run
        // after every test.
        startKoin {
            androidContext(context)
            modules(
                networkShell(context, backend), shell, networkUtilsModule, configurationDependenciesModule,
                featureModuleModule, analyticsImplModule, settingsModule,
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun aLinkedAccountSeesItsLinkAndTheBackButtonClosesTheScreen() {
        // The theme is set on the built activity before setup runs onCreate, so the Compose
        // content is created under AppTheme.
        val activity = Robolectric.buildActivity(LinkingActivity::class.java, LinkingActivity.createIntent(context, true))
            .apply { get().setTheme(com.sylerio.guacamole.R.style.AppTheme) }.setup().get()
        // Waits up to 5000 ms for any node with the unlink description; the helper below counts
        // matches, because onNodeWithText would fail on zero matches or on more than one.
        compose.waitUntil(5000) { compose.onAllNodesWithTextExists(context.getString(R.string.alexa_account_unlink_description)) }

        // With the incentive flag off, the linked page is the fixed one: Alexa, linked.
        compose.onNodeWithText(context.getString(R.string.alexa_account_link_text)).assertExists()
        compose.onNodeWithText(context.getString(R.string.alexa_account_link_status_linked)).assertExists()

        // The back button is found by its content description, the string with this resource id.
        compose.onNodeWithContentDescription(context.getString(R.string.common_google_play_services_notification_channel_name))
            .performClick()
        // Idling the main looper lets the work posted by the click run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * True when at least one semantics node holds the text; it fails on neither zero nor many
     * matches, so it can serve as a waitUntil condition.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextExists(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
}
