/*
 * Drives the settings screen and the account details screen in a started app against the sign-in
 * service and the backend. Each test signs a user in through StartedApp, opens SettingsActivity
 * and waits for its account row; openDetails then clicks that row, takes the intent the settings
 * activity started and builds UserAccountDetailsActivity from it. The outcome is checked where it
 * lands: in UserPreferences, in the Gigya account read back through the SDK, or in the backend's
 * request log. StartedApp is closed after every test, and the order sign in, open settings, open
 * details is the one each test follows.
 */
package com.global.user.views

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.global.core.behavioral.behaviors.ConfirmationDialogSource
import com.global.guacamole.storage.UserPreferences
import com.global.user.R
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.passTimeUntil
import com.sylerio.guacamole.settings.SettingsActivity
import com.sylerio.guacamole.signIn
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

/** Job 95: the account row of the settings list opens the account's details, which edit and delete it; job 96: change password; job 97: sign-out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class UserAccountDetailsActivityTest {

    /**
     * Holds the started app and its backend for one test; tearDown closes it, so nothing carries
     * over into the next test.
     */
    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    private fun openSettings(): SettingsActivity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Settings is usable only once the account row is visible, which needs the signed-in
        // account to have been loaded.
        idleUntil { settings.findViewById<View>(R.id.account_details)?.visibility == View.VISIBLE }
        return settings
    }

    private fun openDetails(settings: SettingsActivity): UserAccountDetailsActivity {
        settings.findViewById<View>(R.id.view_user_details).performClick()
        // The sequence ends at the first null, so first() throws NoSuchElementException when the
        // click started no activity.
        val intent = generateSequence { shadowOf(settings).nextStartedActivity }.first()
        assertEquals(UserAccountDetailsActivity::class.java.name, intent.component?.className)
        val details = Robolectric.buildActivity(UserAccountDetailsActivity::class.java, intent).setup().get()
        // The details are ready once the first-name field has been filled from the account.
        idleUntil { details.binding.firstNameLayout.editText!!.text.isNotEmpty() }
        return details
    }

    @Test
    fun theAccountRowOpensTheDetailsWhoseEditIsSavedToTheAccount() {
        started.signIn("sam.jones@listen.example")
        val settings = openSettings()
        assertEquals("Sam Jones", settings.findViewById<TextView>(R.id.account_name).text.toString())
        assertEquals("sam.jones@listen.example", settings.findViewById<TextView>(R.id.account_email).text.toString())

        val details = openDetails(settings)
        val firstName = details.binding.firstNameLayout.editText!!
        // The fields start read-only; onEditClicked unlocks them and onSaveClicked sends the
        // change, after which they lock again.
        assertFalse(firstName.isEnabled)
        details.onEditClicked()
        firstName.setText("Samantha")
        details.onSaveClicked()
        // Waiting for the field to be disabled again is what marks the save as finished before the
        // stored values are read.
        idleUntil { !firstName.isEnabled }

        assertEquals("Samantha", UserPreferences.signedInAccount.get().firstName)
        var saved: String? = null
        // The assertion right after this call relies on the callback having already run by the
        // time getAccount returns.
        Gigya.getInstance(GigyaAccount::class.java).getAccount(emptyMap(), object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount?) { saved = obj?.profile?.firstName }
            override fun onError(error: GigyaError?) = Unit
        })
        assertEquals("Samantha", saved)
    }

    @Test
    fun theDetailsChangePasswordFormChangesTheAccountsPassword() {
        started.signIn("pw@listen.example", "old-pass-1")
        val details = openDetails(openSettings())

        details.binding.changePasswordButton.performClick()
        // Reads the application's shadow, since the form's intent is looked for there, and skips
        // any other intents queued before it.
        val intent = generateSequence { shadowOf(started.app).nextStartedActivity }.first { it.component?.className == ChangePasswordActivity::class.java.name }
        val form = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
        form.binding.oldPasswordInput.setText("old-pass-1")
        form.binding.newPasswordInput.setText("new-pass-2")
        form.binding.confirmNewPasswordLayout.editText!!.setText("new-pass-2")
        // Old password, new password and its confirmation are all filled before saving; the form
        // finishing marks the change as done.
        form.onSaveClicked()
        idleUntil { form.isFinishing }

        var signedIn = false
        // Signing in with the new password through the SDK is the proof that the password changed
        // on the account.
        Gigya.getInstance(GigyaAccount::class.java).login(mapOf("loginID" to "pw@listen.example", "password" to "new-pass-2"), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount?) { signedIn = true }
            override fun onError(error: GigyaError?) = Unit
        })
        assertTrue(signedIn)
    }

    @Test
    fun deletingTheAccountAsksTheBackendWithTheUsersTokenThenSignsOut() {
        started.signIn("del@listen.example")
        val details = openDetails(openSettings())

        details.binding.deleteAccountButton.performClick()
        // The click raises the confirmation dialog; the test then calls the positive-button
        // handler itself with the DELETE_ACCOUNT source instead of pressing the dialog's button.
        details.onConfirmationDialogPositiveButtonClicked(ConfirmationDialogSource.DELETE_ACCOUNT)
        idleUntil { details.isFinishing }

        // The backend's request log must hold a DELETE to /account, and the user must be signed
        // out afterwards.
        assertTrue(started.backend.requests.contains("DELETE /account"))
        assertFalse(UserPreferences.signInState.get())
    }

    @Test
    fun signingOutFromTheSettingsListOffersSignInAgain() {
        started.signIn("out@listen.example")
        val settings = openSettings()
        val list = settings.findViewById<RecyclerView>(R.id.settings_list)
        // The sign-out row sits at the end of the list, so the list scrolls to its last item and
        // waits until the RecyclerView has bound that row.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil { settings.findViewById<View>(R.id.sign_out) != null }

        settings.findViewById<View>(R.id.sign_out).performClick()
        // Scrolling back to the top lets the header holding sign_in be bound again, so its
        // visibility can be checked.
        list.scrollToPosition(0)
        passTimeUntil { settings.findViewById<View>(R.id.sign_in)?.visibility == View.VISIBLE }

        assertFalse(UserPreferences.signInState.get())
        // After sign-out the account row is gone and the sign-in row takes its place; clicking it
        // must start SignInActivity.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.account_details).visibility)
        settings.findViewById<View>(R.id.sign_in).performClick()
        assertEquals("com.global.user.views.signin.SignInActivity", shadowOf(settings).nextStartedActivity.component?.className)
    }
}
