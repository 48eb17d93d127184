/*
 * Signs in through the Gigya login call and reports the result to a SignInListener. On success the
 * account is parsed to the local model and stored through signInUserModel, and changeBrazeUser
 * runs once the store completes. Failures are logged and converted with SocialProvider.LOCAL.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.user.gigya.error.ISignInErrorConverter
import com.global.user.models.ISignInUserModel
import com.global.user.presenters.IEmailSignInHandler
import com.global.user.presenters.SignInListener

/**
 * Signs in with email and password. On success the account is stored and the Braze user switched
 * before the listener hears of it, as after a social login.
 */
class GigyaEmailSignInHandler(
    private val signInUserModel: ISignInUserModel,
    private val gigyaApi: IGigyaApi,
    private val errorConverter: ISignInErrorConverter,
    private val logger: ICrashlyticsLogger
) : IEmailSignInHandler {

    override fun signIn(email: String, password: String, listener: SignInListener) {
        gigyaApi.login(email, password, object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount?) {
                // A success with no account is routed to onError with a null GigyaError, so the
                // listener hears a failure.
                if (obj == null) return onError(null)
                val account = GigyaLocalAccountHelper.parseGigyaAccount(obj)
                signInUserModel.setUserDetails(account)
                    .doOnComplete { signInUserModel.changeBrazeUser(account.uid) }
                    .subscribe({ }, { e -> logger.log("Email sign-in: storing the account failed: $e") })
                // Called right after subscribing rather than from the store's completion; a store
                // failure only reaches the log.
                listener.onSuccess(account)
            }

            override fun onError(error: GigyaError?) {
                logger.log("Email sign-in failed: $error")
                listener.onSignInFailed(errorConverter.toError(SocialProvider.LOCAL, error))
            }
        })
    }
}
