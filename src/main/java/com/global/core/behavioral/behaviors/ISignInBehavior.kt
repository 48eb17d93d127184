package com.global.core.behavioral.behaviors

import android.app.Activity

import com.global.core.behavioral.activity.IActivityBehavior

/**
 * Activity behavior that opens the sign-in flow when an action needs a signed-in user.
 */
interface ISignInBehavior : IActivityBehavior {
    /**
     * Runs onAuthenticated at once for a signed-in user; otherwise opens sign-in from originScreen
     * and runs it once the user has signed in.
     */
    fun signInIfRequired(activity: Activity, originScreen: String, onAuthenticated: () -> Unit)

    fun hasAccessToPremiumFeatures(): Boolean
}
