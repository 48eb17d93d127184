/*
 * Both tests sign in a flagged user through StartedApp, wait until the audience selector flag
 * reads enabled, build SettingsActivity, and then follow a settings row into the screen it starts.
 * Each target activity is built by Robolectric from the intent that started.started returns for
 * its class name. One test checks the audience screen's title. The other registers an activity for
 * VIEW intents with the alexa scheme, taps through the linking page, and checks the data of the
 * last activity started.
 */
package com.global.settings.ui.linking

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.global.choose_audience.ui.view.ManageAudienceActivity
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.settings.R
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.settings.SettingsActivity
import com.sylerio.guacamole.signIn
import com.sylerio.guacamole.started
import android.content.ComponentName
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A signed-in user whose flags experiment.json turns on (listener-flags): job 108, the settings
 * list's audience row opens the audience screen with the backend's audiences; job 109, the Alexa
 * row opens the linking page that the flag's payload describes, whose button opens the Alexa app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h2000dp")
class SignedInSettingsTest {

    /**
     * An empty rule: it drives whatever Compose content the activities built in each test display.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 is lower than the compose rule's, which makes StartedApp the outer rule: it is set
     * up before the compose rule and finished after it.
     */
    @get:Rule(order = -2)
    val started = StartedApp()

    @After
    fun tearDown() = started.close()

    private fun openSettings(): SettingsActivity {
        // Settings is built only after AUDIENCE_SELECTOR reads enabled, so its rows see the
        // signed-in user's flags.
        started.signIn("listener-flags@listen.example")
        idleUntil { GlobalContext.get().get<FeatureFlagProvider>().isEnabled(Feature.AUDIENCE_SELECTOR) }
        return Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    @Test
    fun theAudienceRowOpensTheAudiencesScreen() {
        val settings = openSettings()
        // A null view counts as not yet visible, so the wait continues until the row exists and is
        // shown.
        idleUntil { settings.findViewById<View>(R.id.manage_audience)?.visibility == View.VISIBLE }

        settings.findViewById<View>(R.id.manage_audience).performClick()
        // Built from the intent that started.started returns for this class name, so the screen
        // receives that intent's extras.
        Robolectric.buildActivity(ManageAudienceActivity::class.java, started.started(ManageAudienceActivity::class.java.name)).setup()

        compose.onNodeWithText("Choose my audiences").assertExists()
    }

    @Test
    fun theAlexaRowOpensTheFlagsLinkingPageWhoseButtonOpensTheAlexaApp() {
        // The device has the Alexa app, which opens its linking links.
        shadowOf(started.app.packageManager).apply {
            val alexa = ComponentName("com.amazon.dee.app", "com.amazon.dee.app.Main")
            addActivityIfNotPresent(alexa)
            // The filter needs the VIEW action, the alexa scheme and the default category, because
            // an implicit activity start only resolves to filters that include CATEGORY_DEFAULT.
            addIntentFilterForActivity(alexa, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("alexa"); addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val settings = openSettings()
        // The wait is on alexa_layout becoming visible; the click then goes to the alexa_account
        // view.
        idleUntil { settings.findViewById<View>(R.id.alexa_layout)?.visibility == View.VISIBLE }

        settings.findViewById<View>(R.id.alexa_account).performClick()
        Robolectric.buildActivity(LinkingActivity::class.java, started.started(LinkingActivity::class.java.name)).setup()
        compose.onNodeWithText("Global Player on Alexa").assertExists()
        compose.onNodeWithText("Link with Alexa").performClick()

        // generateSequence pulls nextStartedActivity until it returns null, so last() is the most
        // recent activity started after the linking page, and its data must be the link URI.
        assertEquals(Uri.parse("alexa://skills/link"), generateSequence { shadowOf(started.app).nextStartedActivity }.last().data)
    }
}
