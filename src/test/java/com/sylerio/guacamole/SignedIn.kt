package com.sylerio.guacamole

import android.view.View
import android.widget.EditText
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.global.core.SignInGateOrigin
import com.global.guacamole.storage.UserPreferences
import com.global.navigation.links.MainActivityLink
import com.global.user.R
import com.global.user.views.signin.SignInActivity
import org.robolectric.Robolectric

/**
 * An account on the sign-in service (its stand-in), as the service's own site would make it: the
 * e-mail's local part is its id, which the feature flag stand-in's experiment.json may name.
 */
fun registerAccount(email: String, password: String, profile: Map<String, Any> = COMPLETE_PROFILE) {
    Gigya.getInstance(GigyaAccount::class.java).apply {
        register(email, password, mapOf("profile" to profile, "finalizeRegistration" to true), object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount?) = Unit
            override fun onError(error: GigyaError?) = Unit
        })
        logout()
    }
}

val COMPLETE_PROFILE = mapOf("firstName" to "Sam", "birthDay" to 1, "birthMonth" to 2, "birthYear" to 1990, "gender" to "f", "country" to "Other")

/** Signs in as a user does: the sign-in screen, its e-mail and password, its sign-in button. */
fun StartedApp.signIn(email: String, password: String = "secret-pass-1"): SignInActivity {
    registerAccount(email, password)
    val activity = Robolectric.buildActivity(SignInActivity::class.java,
        SignInActivity.newIntent(app, SignInGateOrigin.SETTINGS, MainActivityLink)).setup().get()
    idleUntil { activity.findViewById<View>(R.id.sign_in_button) != null }
    activity.findViewById<EditText>(R.id.email_input).setText(email)
    activity.findViewById<EditText>(R.id.password_input).setText(password)
    activity.findViewById<View>(R.id.sign_in_button).performClick()
    idleUntil { UserPreferences.signInState.get() && activity.isFinishing }
    return activity
}
