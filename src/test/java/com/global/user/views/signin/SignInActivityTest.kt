/*
 * Exercises SignInActivity against the sign-in service: e-mail sign-in with a wrong and then a
 * right password, a social sign-in that the service refuses, and an account missing its gender
 * being asked for it. signIn builds the activity from newIntent with the SETTINGS origin, waits
 * for the sign-in button, and then type fills e-mail and password and clicks it; type can be
 * called again on the same activity for a second attempt. Outcomes are read from UserPreferences,
 * the activity's result code, text found in its window, and the account read back through the
 * Gigya SDK. The file-level hasText helper searches a view tree for matching text.
 */
package com.global.user.views.signin

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.global.core.SignInGateOrigin
import com.global.guacamole.storage.UserPreferences
import com.global.navigation.links.MainActivityLink
import com.global.user.R
import com.sylerio.guacamole.COMPLETE_PROFILE
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.registerAccount
import com.sylerio.guacamole.started
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 89 and 90: the legacy sign-in screen, its e-mail sign-in against the sign-in service's
 * stand-in; job 93: an account that lacks details is asked for them after signing in; job 91: a
 * social sign-in reaches the sign-in service, whose refusal (the provider's own app can't be had)
 * the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class SignInActivityTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    /**
     * Returns the activity with the sign-in already clicked, so callers only wait for its outcome.
     */
    private fun signIn(email: String, password: String): SignInActivity {
        val activity = Robolectric.buildActivity(SignInActivity::class.java,
            SignInActivity.newIntent(started.app, SignInGateOrigin.SETTINGS, MainActivityLink)).setup().get()
        idleUntil { activity.findViewById<View>(R.id.sign_in_button) != null }
        type(activity, email, password)
        return activity
    }

    private fun type(activity: SignInActivity, email: String, password: String) {
        activity.findViewById<EditText>(R.id.email_input).setText(email)
        activity.findViewById<EditText>(R.id.password_input).setText(password)
        activity.findViewById<View>(R.id.sign_in_button).performClick()
    }

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsInAndClosesTheScreen() {
        registerAccount("sam@listen.example", "right-pass-1")
        val activity = signIn("sam@listen.example", "wrong-pass-1")
        val refused = started.app.getString(R.string.sign_in_wrong_credentials_error)
        // The wrong password leaves the screen open, shows the wrong-credentials text and keeps
        // the user signed out.
        idleUntil { activity.window.decorView.hasText(refused) }
        assertFalse(UserPreferences.signInState.get())

        // The second attempt runs on the same activity; a correct password finishes it with the
        // successful result code.
        type(activity, "sam@listen.example", "right-pass-1")
        idleUntil { activity.isFinishing }

        assertEquals("sam", UserPreferences.signedInAccount.get().uid)
        assertEquals(SignInActivity.SIGN_IN_RESULT_SUCCESSFUL_CODE, shadowOf(activity).resultCode)
    }

    @Test
    fun aSocialSignInShowsTheServicesRefusal() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java,
            SignInActivity.newIntent(started.app, SignInGateOrigin.SETTINGS, MainActivityLink)).setup().get()
        idleUntil { activity.findViewById<View>(R.id.facebook_signin) != null }
        activity.findViewById<View>(R.id.facebook_signin).performClick()
        // Both conditions are needed: the error screen must be shown and some view must hold the
        // service's refusal text.
        idleUntil { activity.findViewById<View>(R.id.error_screen).isShown && activity.window.decorView.hasText("is not available") }
        assertFalse(UserPreferences.signInState.get())
    }

    @Test
    fun anAccountWithoutGenderIsAskedForItAndKeepsTheAnswer() {
        // The account is registered with the complete profile minus its gender field, so after
        // sign-in only gender is asked for.
        registerAccount("pat@listen.example", "pat-pass-1", COMPLETE_PROFILE - "gender")
        val activity = signIn("pat@listen.example", "pat-pass-1")
        idleUntil { activity.findViewById<View>(R.id.sign_up)?.isShown == true }
        // First name is already on the account, so its field stays hidden on the completion form.
        assertFalse(activity.findViewById<View>(R.id.first_name_input_layout).isShown)

        activity.findViewById<TextInputLayout>(R.id.gender_input_layout).editText!!.setText(started.app.getString(R.string.gender_female))
        activity.findViewById<View>(R.id.sign_up).performClick()
        started.started(MainActivity::class.java.name)

        var gender: String? = null
        Gigya.getInstance(GigyaAccount::class.java).getAccount(emptyMap(), object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount?) { gender = obj?.profile?.gender }
            override fun onError(error: GigyaError?) = Unit
        })
        // Choosing the female option is stored on the account's profile as "f".
        assertEquals("f", gender)
    }
}

/**
 * Android's findViewsWithText matches text that contains the given string, ignoring case, so a
 * partial message such as "is not available" is enough.
 */
private fun View.hasText(text: String) =
    arrayListOf<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
