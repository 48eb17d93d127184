/*
 * Runs a social sign-in for one screen and turns the handler's listener events into plain
 * callbacks. invoke wraps the caller's lambdas in a SocialSignInListener and passes it to the
 * ISocialLoginHandler. On success the listener logs a completion event for the provider, then
 * chooses between the complete and incomplete account callbacks.
 */
package com.global.user.social

import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.UserAnalytics
import com.global.user.gigya.SocialProvider
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.presenters.ISocialSignInListener
import com.global.user.utils.SignInGateManager
import java.io.Serializable

class SocialSignInUseCase(private val socialSignIn: ISocialLoginHandler,
                          private val analytics: UserAnalytics,
                          private val signInGateManager: SignInGateManager) {

    /**
     * onRequireEmail and onCancel default to null, in which case those events are ignored.
     */
    operator fun invoke(provider: SocialProvider,
                        originScreen: String,
                        onSuccess: () -> Unit,
                        onAccountIncomplete: () -> Unit,
                        onSignInFailed: (GigyaCustomError) -> Unit,
                        onRequireEmail: (() -> Unit)? = null,
                        onCancel: (() -> Unit)? = null) {
        socialSignIn.login(provider, SocialSignInListener(originScreen, provider,
                        onSuccess, onSignInFailed, onAccountIncomplete, onRequireEmail, onCancel))
    }

    /**
     * An inner class so it can reach the outer analytics and signInGateManager; originScreen goes
     * into each completion event together with the current totalVisits value.
     */
    inner class SocialSignInListener(
            val originScreen: String,
            private val provider: SocialProvider,
            val onSuccessCallback: () -> Unit,
            val onSignInFailedCallback: (GigyaCustomError) -> Unit,
            val onAccountIncomplete: () -> Unit,
            val onRequireEmail: (() -> Unit)?,
            val onCancelCallback: (() -> Unit)?) : ISocialSignInListener {
        override fun onSuccess(account: UserAccountDetails) {
            // Only Apple, Facebook and Twitter log a completion; any other provider skips
            // analytics but still reaches the callbacks below.
            when (provider) {
                SocialProvider.APPLE -> analytics.logAppleCompleted(originScreen, signInGateManager.totalVisits.get())
                SocialProvider.FACEBOOK -> analytics.logFacebookCompleted(originScreen, signInGateManager.totalVisits.get())
                SocialProvider.TWITTER -> analytics.logTwitterCompleted(originScreen, signInGateManager.totalVisits.get())
                else -> {}
            }
            // Analytics is logged before this check, so an incomplete account is still counted as
            // a completed sign-in.
            if (account.isIncomplete)
                onAccountIncomplete()
            else
                onSuccessCallback()
        }

        override fun onSignInFailed(description: GigyaCustomError) {
            onSignInFailedCallback(description)
        }

        /**
         * The missingInfo payload is dropped; the caller only learns that an email is needed.
         */
        override fun onRequireEmail(missingInfo: Serializable) {
            onRequireEmail?.invoke()
        }

        override fun onCancel() {
            onCancelCallback?.invoke()
        }
    }

}
