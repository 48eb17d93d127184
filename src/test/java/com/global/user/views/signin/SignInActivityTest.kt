package com.global.user.views.signin

import android.view.View
import android.widget.EditText
import com.global.core.SignInGateOrigin
import com.global.guacamole.storage.UserPreferences
import com.global.navigation.links.MainActivityLink
import com.global.user.R
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.registerAccount
import com.sylerio.guacamole.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 89 and 90: the legacy sign-in screen, its e-mail sign-in against the sign-in service's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class SignInActivityTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsInAndClosesTheScreen() {
        registerAccount("sam@listen.example", "right-pass-1")
        val activity = Robolectric.buildActivity(SignInActivity::class.java,
            SignInActivity.newIntent(started.app, SignInGateOrigin.SETTINGS, MainActivityLink)).setup().get()
        idleUntil { activity.findViewById<View>(R.id.sign_in_button) != null }
        activity.findViewById<EditText>(R.id.email_input).setText("sam@listen.example")
        activity.findViewById<EditText>(R.id.password_input).setText("wrong-pass-1")
        activity.findViewById<View>(R.id.sign_in_button).performClick()
        val refused = started.app.getString(R.string.sign_in_wrong_credentials_error)
        idleUntil { activity.window.decorView.hasText(refused) }
        assertFalse(UserPreferences.signInState.get())

        activity.findViewById<EditText>(R.id.password_input).setText("right-pass-1")
        activity.findViewById<View>(R.id.sign_in_button).performClick()
        idleUntil { activity.isFinishing }

        assertEquals("sam", UserPreferences.signedInAccount.get().uid)
        assertEquals(SignInActivity.SIGN_IN_RESULT_SUCCESSFUL_CODE, shadowOf(activity).resultCode)
    }
}

private fun View.hasText(text: String) =
    arrayListOf<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
