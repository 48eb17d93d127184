package com.global.account_access.ui.signin

import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.presenters.SignInListener
import io.reactivex.rxjava3.core.MaybeEmitter

/**
 * Bridges the listener callbacks to a Maybe. The first callback ends it, so the emitter ignores
 * any callback that comes after.
 */
internal class SignInListenerEmitter(private val emitter: MaybeEmitter<Result<UserAccountDetails>>) :
    SignInListener {
    override fun onSuccess(account: UserAccountDetails) {
        emitter.onSuccess(Result.success(account))
    }

    // Failures are delivered as a failed Result rather than as an error signal.
    override fun onSignInFailed(description: GigyaCustomError) {
        emitter.onSuccess(Result.failure(GigyaMessage(description.message)))
    }
}
