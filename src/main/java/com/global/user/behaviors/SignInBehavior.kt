/*
 * Keeps at most one pending action between the sign-in request and its result. signInIfRequired
 * runs the action at once for a signed-in user; otherwise it stores the action and starts the
 * sign-in screen for a result. onActivityResult then runs or drops the action.
 */
package com.global.user.behaviors

import android.app.Activity
import android.content.Intent
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.behaviors.ISignInBehavior
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.user.models.ISignInUserModel
import com.global.user.views.signin.SignInActivity

/**
 * Sends a signed-out user to sign in before an action that needs an account, and runs the action
 * once the sign-in screen reports success.
 */
class SignInBehavior(
    private val signInUserModel: ISignInUserModel,
    private val syncWorkerManager: ISyncWorkerManager,
    private val messageBus: IMessageBus
) : AbstractActivityBehavior(), ISignInBehavior {

    /**
     * This is a single slot: a second signInIfRequired before the result arrives replaces the
     * first action.
     */
    private var pendingAction: (() -> Unit)? = null

    override fun signInIfRequired(activity: Activity, originScreen: String, onAuthenticated: () -> Unit) {
        if (signInUserModel.isSignedIn()) {
            onAuthenticated()
        } else {
            pendingAction = onAuthenticated
            activity.startActivityForResult(
                Intent(activity, SignInActivity::class.java).putExtra(SignInActivity.ORIGIN_SCREEN_KEY, originScreen),
                SignInActivity.SIGN_IN_REQUEST_CODE
            )
        }
    }

    override fun hasAccessToPremiumFeatures(): Boolean = signInUserModel.isSignedIn()

    override fun onActivityResult(activity: IBehaviorActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Results with other request codes are not handled here and return false.
        if (requestCode != SignInActivity.SIGN_IN_REQUEST_CODE) return false
        val action = pendingAction
        // The slot is cleared before the check, so the action runs at most once and a cancelled or
        // failed sign-in discards it.
        pendingAction = null
        if (resultCode == SignInActivity.SIGN_IN_RESULT_SUCCESSFUL_CODE) action?.invoke()
        return true
    }
}
