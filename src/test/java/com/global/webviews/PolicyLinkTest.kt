/*
 * Starts Koin with its own shell module, the configuration module and webModule. It either stores
 * global features in Preferences or removes them, reads the sign-in links back through
 * LocalGlobalConfigSource, and opens each link with the ChromeTab and WebAnalytics taken from
 * Koin. Each analytics event goes to the recording facade, and the first test filters that list.
 * Koin starts when the test instance is constructed and stops in tearDown, so each test builds a
 * fresh container.
 */
package com.global.webviews

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.test.core.app.ApplicationProvider
import com.global.analytics.api.FirebaseAnalyticsFacade
import com.global.configuration.configurationDependenciesModule
import com.global.configuration.global.LocalGlobalConfigSource
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import com.global.guacamole.data.signin.SignInDTO
import com.global.guacamole.data.signin.SignInLinksDTO
import com.global.guacamole.storage.Preferences
import com.global.webviews.analytics.WebAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 106: the privacy, terms and cookie links of the global config open in a custom tab. */
@RunWith(RobolectricTestRunner::class)
class PolicyLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Each logEvent call appends its key and bundle, keeping the call order.
     */
    private val events = mutableListOf<Pair<String, Bundle>>()

    /** Preferences comes from the app shell's shared module; Firebase is the device's, so a recorder takes its facade's place. */
    private val shell = module {
        single { Preferences }
        single<FirebaseAnalyticsFacade> {
            object : FirebaseAnalyticsFacade {
                override fun logEvent(key: String, value: Bundle) {
                    events += key to value
                }
            }
        }
    }

    /**
     * This initializer must run before config below, which is taken from this container.
     */
    private val koin = startKoin {
        androidContext(app)
        modules(shell, configurationDependenciesModule, webModule)
    }.koin

    private val config: LocalGlobalConfigSource = koin.get()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun tearDown() {
        // Removing the stored features keeps one test's config out of the next. stopKoin is needed
        // because startKoin fails if a global Koin is already running.
        Preferences.globalFeatures.remove()
        stopKoin()
    }

    /** Opens a link as an external page and returns the intent that went out. */
    private fun open(url: String): Intent {
        koin.get<ChromeTab>().open(activity, url)
        koin.get<WebAnalytics>().externalScreenViewEvent(url)
        // Each open starts one activity, and this call takes the next queued intent, so opens and
        // reads stay paired one to one.
        return shadowOf(activity).nextStartedActivity
    }

    private fun assertCustomTab(url: String, intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        // With -1 as the default, a missing title visibility extra fails the check instead of
        // passing by chance.
        assertEquals(CustomTabsIntent.SHOW_PAGE_TITLE, intent.getIntExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, -1))
    }

    @Test
    fun thePolicyLinksOfTheFetchedConfigOpenInACustomTab() {
        // What the repository stores after each fetch of the global features.
        config.storeGlobalFeatures(
            GlobalFeaturesDTO(
                signIn = SignInDTO(SignInLinksDTO(privacyPolicyLink = "https://legal.example/privacy", termsConditionsLink = "https://legal.example/terms"))
            )
        )
        // The links are read back through the config source, so they come from the features stored
        // just above.
        val links = config.getFeatures().signIn.links

        assertCustomTab("https://legal.example/privacy", open(links.privacyPolicyLink))
        assertCustomTab("https://legal.example/terms", open(links.termsConditionsLink))
        // Filtering by key ignores any other events the modules log. The order must follow the two
        // open calls: privacy first, then terms.
        assertEquals(
            listOf("https://legal.example/privacy", "https://legal.example/terms"),
            events.filter { it.first == "external_screen_view" }.map { it.second.getString("url") }
        )
    }

    @Test
    fun withoutAFetchedConfigTheLocalDefaultsOpen() {
        // Removing the features here means the local defaults are read whatever was stored before
        // this test.
        Preferences.globalFeatures.remove()
        val links = config.getFeatures().signIn.links

        // With nothing stored, getFeatures must return these local addresses.
        assertCustomTab("https://accounts.listen.example/privacy-policy/", open(links.privacyPolicyLink))
        assertCustomTab("https://accounts.listen.example/terms-conditions/", open(links.termsConditionsLink))
        assertCustomTab("https://accounts.listen.example/cookie-policy/", open(links.cookiePolicyLink))
    }

    @Test
    fun aTabOutsideAnActivityStartsInANewTaskAndNoContextOpensNothing() {
        ChromeTab.open(app, "https://legal.example/privacy")
        val fromApp = shadowOf(app).nextStartedActivity
        // Masking the flags with FLAG_ACTIVITY_NEW_TASK gives a non-zero value only when the flag
        // is set.
        assertTrue(fromApp.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        ChromeTab.open(activity, "https://legal.example/privacy")
        // From an activity the flag must be clear, so the masked value is 0.
        assertEquals(0, shadowOf(activity).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        ChromeTab.open(null, "https://legal.example/privacy")
        // Reading the app's queue at 374 emptied it, so a null here shows that a null context
        // started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
