/*
 * Opens the sign-in screen on its create-account tab and checks the account form it leads to.
 * createAccountForm launches the main activity first, keeps it in main, builds SignInActivity,
 * clicks the second header tab and the create-account button, and waits until the phone field
 * shows. startedIntent drains the main activity's started intents until one passes a filter, which
 * the menu test uses twice: once for the tooltips screen and once for the link it opens. The
 * results are read from UserPreferences, from the form's own phone check and from the intents it
 * starts.
 */
package com.global.user.views.signin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.global.core.SignInGateOrigin
import com.global.guacamole.storage.UserPreferences
import com.global.navigation.links.MainActivityLink
import com.global.ui_components.textinputlayout.CountryCodePhoneView
import com.global.user.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 92: the sign-in screen's create-account tab opens the form, with the phone field that the
 * backend's config asks for (its numbers checked with libphonenumber's metadata); job 94: the form's
 * menu opens the "why register" screen, whose link is the backend's page; the filled form creates
 * the account, signs the user in and closes the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class CreateAccountFragmentTest {

    private val started = StartedApp()
    /**
     * Set by createAccountForm; startedIntent reads its shadow, so calling startedIntent before
     * the form is opened throws because the property is still uninitialized.
     */
    private lateinit var main: Activity

    @After
    fun tearDown() = started.close()

    /** The next activity that the app starts and that [wanted] picks. */
    private fun startedIntent(wanted: (Intent) -> Boolean): Intent {
        var intent: Intent? = null
        // A found intent is kept across repeated checks by the elvis; intents that fail the filter
        // are taken off the queue and dropped.
        idleUntil { intent = intent ?: shadowOf(main).nextStartedActivity?.takeIf(wanted); intent != null }
        return intent!!
    }

    private fun createAccountForm(): SignInActivity {
        main = started.launch()
        val activity = Robolectric.buildActivity(SignInActivity::class.java,
            SignInActivity.newIntent(started.app, SignInGateOrigin.SETTINGS, MainActivityLink)).setup().get()
        // The tab bar is added to the header's first child later than setup, so the test waits for
        // it before clicking tab 1, the second tab.
        idleUntil { activity.findViewById<ViewGroup>(R.id.signin_header)?.getChildAt(0) is TabLayout }
        (activity.findViewById<ViewGroup>(R.id.signin_header).getChildAt(0) as TabLayout).getTabAt(1)!!.view.performClick()
        idleUntil { activity.findViewById<View>(R.id.create_account) != null }
        activity.findViewById<View>(R.id.create_account).performClick()
        // The form counts as open only once the phone field is actually on screen.
        idleUntil { activity.findViewById<View>(R.id.telephone_input_layout)?.isShown == true }
        return activity
    }

    @Test
    fun theFormHasThePhoneFieldThatChecksNumbers() {
        val phone = createAccountForm().findViewById<CountryCodePhoneView>(R.id.telephone_input_layout)

        // A full number with its country code passes the check; the same number cut to seven
        // digits fails it.
        phone.phoneNumber = "447400123456"
        assertTrue(phone.isValidPhoneNumber())
        phone.phoneNumber = "4474001"
        assertFalse(phone.isValidPhoneNumber())
    }

    @Test
    fun theFilledFormCreatesTheAccountSignsInAndClosesTheScreen() {
        val form = createAccountForm()
        fun type(layout: Int, text: String) = form.findViewById<TextInputLayout>(layout).editText!!.setText(text)
        type(R.id.email_input_layout, "new.listener@mail.example")
        type(R.id.password_input_layout, "secret-pass-1")
        type(R.id.confirm_password_input_layout, "secret-pass-1")
        type(R.id.first_name_input_layout, "Sam")
        type(R.id.surname_input_layout, "Jones")
        type(R.id.date_of_birth_input_layout, "01/02/1990")
        // Gender and country are typed from the app's string resources rather than as literals, so
        // the entry matches whatever text those resources hold.
        type(R.id.gender_input_layout, form.getString(R.string.gender_female))
        type(R.id.country_input_layout, form.getString(R.string.country_other))
        form.findViewById<CountryCodePhoneView>(R.id.telephone_input_layout).phoneNumber = "447400123456"

        form.findViewById<View>(R.id.sign_up).performClick()
        idleUntil { form.isFinishing }
        assertTrue(UserPreferences.signInState.get())
        // The new account's uid is expected to be the part of the e-mail before the @, here
        // "new.listener".
        assertEquals("new.listener", UserPreferences.signedInAccount.get().uid)
    }

    @Test
    fun theMenuOpensWhyWeAskWithTheBackendsWhyRegisterPage() {
        val form = createAccountForm()
        shadowOf(form).clickMenuItem(R.id.tooltips)
        val tooltips = Robolectric.buildActivity(TooltipsActivity::class.java, startedIntent { it.component?.className == TooltipsActivity::class.java.name }).setup().get()
        // The link's tag is filled once the page address has arrived, so the click waits for it.
        idleUntil { tooltips.findViewById<View>(R.id.why_to_register_link).tag != null }

        tooltips.findViewById<View>(R.id.why_to_register_link).performClick()
        // The view intent's data must be the backend's base URL followed by account/why-register.
        assertEquals(started.backend.url + "account/why-register", startedIntent { it.action == Intent.ACTION_VIEW }.data.toString())
    }
}
