/*
 * Runs two Gigya steps in order. First a request named by ACCOUNTS_SET_ACCOUNT_INFO_METHOD sends
 * the registration token and the missing fields. Only if that succeeds is the same token finalised
 * through GigyaAccountCreator. A failure at either step reaches the listener as a converted
 * sign-in error for the pending registration's provider.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.global.logger.api.android_logger.Logger
import com.global.user.gigya.error.ISignInErrorConverter
import com.global.user.models.ISignInUserModel
import com.global.user.presenters.SignInListener
import com.google.gson.Gson

/**
 * Sends the fields a pending registration lacks, as its profile, then finalises it; the new account
 * is stored and the Braze user switched.
 */
class GigyaMissingInfoHandler(
    private val gson: Gson,
    private val signInUserModel: ISignInUserModel,
    private val gigyaApi: IGigyaApi,
    private val errorConverter: ISignInErrorConverter
) : IMissingInfoHandler {

    private val accountCreator = object : GigyaAccountCreator(gigyaApi) {}

    override fun provideMissingInfo(missingInfo: GigyaExtraInfo, listener: SignInListener) {
        // The missing fields are sent as a single JSON object string, one key for each map entry.
        val params = mapOf<String, Any>(
            REGISTRATION_TOKEN_KEY to missingInfo.regToken,
            PROFILE_KEY to gson.toJson(missingInfo.missingFields)
        )
        gigyaApi.sendRequest(ACCOUNTS_SET_ACCOUNT_INFO_METHOD, params, object : GigyaCallback<GigyaApiResponse>() {
            override fun onSuccess(obj: GigyaApiResponse?) {
                // The listener hears of success without waiting for the account to be stored. A
                // storage error is only logged, and the Braze user changes only after storing
                // completes.
                accountCreator.finaliseRegistration(
                    missingInfo.regToken,
                    success = { account ->
                        signInUserModel.setUserDetails(account)
                            .doOnComplete { signInUserModel.changeBrazeUser(account.uid) }
                            .subscribe({ }, { e -> LOG.e("setUserDetails onError: $e") })
                        listener.onSuccess(account)
                    },
                    error = { listener.onSignInFailed(errorConverter.toError(missingInfo.provider, it)) }
                )
            }

            override fun onError(error: GigyaError?) {
                listener.onSignInFailed(errorConverter.toError(missingInfo.provider, error))
            }
        })
    }

    private companion object {
        private val LOG = Logger.FACTORY.create("GIG-", GigyaMissingInfoHandler::class.java)
    }
}
