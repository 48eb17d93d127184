/*
 * Robolectric tests that drive the account gate's Compose screens inside the fully started app.
 * openTheGate signs in an account whose flags turn the new onboarding flow on, waits for that
 * flag, then builds the sign-in screen and the gate; each test then clicks through the gate. One
 * test follows "Create an account" into registration; the other signs in a second account and
 * expects the main screen.
 */
package com.global.account_access

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.global.core.SignInGateOrigin
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.storage.UserPreferences
import com.global.navigation.links.MainActivityLink
import com.global.user.views.signin.SignInActivity
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.registerAccount
import com.sylerio.guacamole.signIn
import com.sylerio.guacamole.started
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 98: with NEW_ONBOARDING_FLOW on (the flag experiment.json gives listener-flags), the sign-in
 * screen hands over to the account gate, which leads into registration's steps; job 99: the gate's
 * sign-in signs in and goes on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class AccountAccessActivityTest {

    /**
     * An empty compose rule launches nothing itself; it finds the Compose content of the
     * activities that Robolectric builds in openTheGate.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * An order lower than the compose rule's puts this rule outside it, so the app is started
     * before the compose rule runs.
     */
    @get:Rule(order = -2)
    val started = StartedApp()

    @After
    fun tearDown() = started.close()

    private fun openTheGate() {
        started.signIn("listener-flags@listen.example")
        // The flag is read from Koin's global context and can still be off right after sign-in, so
        // the test idles until it is on; the screens built below depend on it.
        idleUntil { GlobalContext.get().get<FeatureFlagProvider>().isEnabled(Feature.NEW_ONBOARDING_FLOW) }
        // The sign-in screen is built first, from the settings origin. The gate is then built from
        // the intent that started.started returns for its class name, not from a fresh intent.
        Robolectric.buildActivity(SignInActivity::class.java, SignInActivity.newIntent(started.app, SignInGateOrigin.SETTINGS, MainActivityLink)).setup()
        Robolectric.buildActivity(AccountAccessActivity::class.java, started.started(AccountAccessActivity::class.java.name)).setup()
    }

    @Test
    fun theGateOpensAndCreateAnAccountStartsRegistrationAtTheEmailStep() {
        openTheGate()

        compose.onNodeWithText("Maybe later", ignoreCase = true).assertExists()
        // Text matching ignores case, so the test does not depend on how the button capitalises
        // its label.
        compose.onNodeWithText("Create an account", ignoreCase = true).performClick()

        compose.onNodeWithText("Create account").assertExists()
        compose.onNodeWithText("What's your email?").assertExists()

        // A valid email moves the registration on to its password step.
        compose.onNode(hasSetTextAction()).performTextInput("listener@listen.example")
        // Only a valid email lets Next move on; the password step's heading is the proof.
        compose.onNodeWithText("Next", ignoreCase = true).performClick()
        compose.onNodeWithText("Create a password").assertExists()
    }

    @Test
    fun theGatesSignInSignsInAnotherAccountAndOpensTheMainScreen() {
        // The second account must exist before the gate opens, because the flags account signed in
        // by openTheGate is the one being replaced.
        registerAccount("robin@listen.example", "robin-pass-1")
        openTheGate()

        // Requiring a click action picks the sign-in button rather than any plain text that merely
        // reads "Sign in".
        compose.onNode(hasText("Sign in", ignoreCase = true) and hasClickAction()).performClick()
        // The form's text fields are taken by their order: the first is the email, the second the
        // password.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("robin@listen.example")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("robin-pass-1")
        // After the form opens, more than one clickable node can match, so the last one is taken
        // as the submit button.
        compose.onAllNodes(hasText("Sign in", ignoreCase = true) and hasClickAction()).onLast().performClick()

        // Used here as the check that the main screen was started after sign-in.
        started.started(MainActivity::class.java.name)
        // The signed-in uid must now be the registered account's, not the flags account's.
        assertEquals("robin", UserPreferences.signedInAccount.get().uid)
    }
}
