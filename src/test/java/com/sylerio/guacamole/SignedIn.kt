/*
 * Helpers that give a test a signed-in user. registerAccount creates an account through the Gigya
 * SDK. When registration stops at a pending state, it finalises the account with the registration
 * token and then logs out, so the account exists without an open session. signIn registers the
 * account, then drives SignInActivity's own fields and button. It returns the activity's
 * controller once the stored sign-in state is true and the screen is finishing.
 */
package com.sylerio.guacamole

import android.view.View
import android.widget.EditText
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.network.GigyaError
import com.global.core.SignInGateOrigin
import com.global.guacamole.storage.UserPreferences
import com.global.navigation.links.MainActivityLink
import com.global.user.R
import com.global.user.views.signin.SignInActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * An account on the sign-in service (its stand-in), as the service's own site would make it: the
 * e-mail's local part is its id, which the feature flag stand-in's experiment.json may name.
 */
fun registerAccount(email: String, password: String, profile: Map<String, Any> = COMPLETE_PROFILE) {
    val gigya = Gigya.getInstance(GigyaAccount::class.java)
    gigya.register(email, password, mapOf("profile" to profile), object : GigyaLoginCallback<GigyaAccount>() {
        // Success and errors are both ignored, so a failed registration is not reported here and
        // shows up only when a later wait runs out.
        override fun onSuccess(obj: GigyaAccount?) = Unit
        override fun onError(error: GigyaError?) = Unit
        override fun onPendingRegistration(response: GigyaApiResponse, resolver: IPendingRegistrationResolver) =
            gigya.send("accounts.finalizeRegistration", mapOf("regToken" to resolver.regToken), object : GigyaCallback<GigyaApiResponse>() {
                // Logging out after finalising leaves no session open, so the sign-in screen
                // starts signed out.
                override fun onSuccess(obj: GigyaApiResponse?) = gigya.logout()
                override fun onError(error: GigyaError?) = Unit
            })
    })
}

val COMPLETE_PROFILE = mapOf("firstName" to "Sam", "lastName" to "Jones", "birthDay" to 1, "birthMonth" to 2, "birthYear" to 1990, "gender" to "f", "country" to "Other")

/** Signs in as a user does: the sign-in screen, its e-mail and password, its sign-in button. */
fun StartedApp.signIn(email: String, password: String = "secret-pass-1"): ActivityController<SignInActivity> {
    registerAccount(email, password)
    val controller = Robolectric.buildActivity(SignInActivity::class.java,
        SignInActivity.newIntent(app, SignInGateOrigin.SETTINGS, MainActivityLink)).setup()
    val activity = controller.get()
    // Idles until the form has been laid out before typing into it, since setup alone may not have
    // shown the button yet.
    idleUntil { activity.findViewById<View>(R.id.sign_in_button) != null }
    activity.findViewById<EditText>(R.id.email_input).setText(email)
    activity.findViewById<EditText>(R.id.password_input).setText(password)
    activity.findViewById<View>(R.id.sign_in_button).performClick()
    // Both conditions must hold before returning: the preference records the sign-in and the
    // screen is finishing, so neither is still pending for the caller.
    idleUntil { UserPreferences.signInState.get() && activity.isFinishing }
    return controller
}
