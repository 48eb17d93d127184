/*
 * Walks the settings list's privacy row through the consent screen twice, checking that the user's
 * choice reaches the ConsentRepository. choose waits for the row, opens it with the given click,
 * builds UserConsentActivity from the intent StartedApp reports, presses the button whose text
 * matches the choice and waits for the screen to finish. Consent is checked on the repository from
 * Koin's global context for a single IAB vendor with purpose 1, before, after accepting and after
 * rejecting. A tall screen qualifier is set so the settings rows are laid out.
 */
package com.global.userconsent.ui

import android.app.Activity
import android.view.View
import android.widget.Button
import com.global.settings.R
import com.global.userconsent.repository.ConsentRepository
import com.global.userconsent.vendors.Vendor
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.settings.SettingsActivity
import com.sylerio.guacamole.started
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 103: the settings list's privacy row shows the consent message, whose choice reaches the app's
 * consent repository; a long press on it opens the privacy manager, where the choice can be changed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h2000dp")
class UserConsentActivityTest {

    private val started = StartedApp()

    /** AppsFlyer's IAB vendor id and its purpose, as the consent module checks it. */
    private val appsFlyer = object : Vendor {
        override val id = 63
        override fun purposes() = setOf(1)
    }

    @After
    fun tearDown() = started.close()

    /**
     * open decides how the row is triggered: a click shows the consent message, a long press the
     * privacy manager.
     */
    private fun choose(settings: SettingsActivity, open: (View) -> Unit, choice: String): Activity {
        idleUntil { settings.findViewById<View>(R.id.user_consent)?.visibility == View.VISIBLE }
        open(settings.findViewById(R.id.user_consent))
        val consent = started.started(UserConsentActivity::class.java.name)
        val activity = Robolectric.buildActivity(UserConsentActivity::class.java, consent).setup().get()
        // The lookup runs afresh on each check, since the message's buttons appear only after it
        // has loaded.
        val button = { activity.window.decorView.findViewsWithText(choice) }
        idleUntil { button() != null }
        button()!!.performClick()
        idleUntil { activity.isFinishing }
        return activity
    }

    @Test
    fun theUsersChoiceInTheConsentMessageAndThenThePrivacyManagerReachesTheRepository() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val repository = GlobalContext.get().get<ConsentRepository>()
        assertFalse(repository.hasConsent(appsFlyer))

        val accepted = choose(settings, { it.performClick() }, "Accept all")
        // Accepting finishes the consent screen with RESULT_OK and grants the vendor consent.
        assertEquals(Activity.RESULT_OK, shadowOf(accepted).resultCode)
        assertTrue(repository.hasConsent(appsFlyer))

        // The second pass rejects from the privacy manager; its result code is not checked, only
        // the repository.
        choose(settings, { it.performLongClick() }, "Reject all")
        assertFalse(repository.hasConsent(appsFlyer))
    }
}

/**
 * Returns the first Button whose text contains the given string, ignoring case, or null when none
 * does.
 */
private fun View.findViewsWithText(text: String): Button? =
    arrayListOf<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.filterIsInstance<Button>().firstOrNull()
