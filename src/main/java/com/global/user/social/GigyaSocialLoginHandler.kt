/*
 * Drives a social sign-in through the Gigya SDK and reports the outcome to an
 * ISocialSignInListener. login hands the SDK a callback built by loginCallback. A direct success
 * stores the account through onSuccess. A pending registration fetches the account by regToken,
 * fills gaps in the profile, and then either asks the listener for an email or passes the gaps to
 * missingInfoHandler, whose success rejoins onSuccess. Every error path goes through
 * errorConverter with the same provider.
 */
package com.global.user.social

import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.account.models.Profile
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.network.GigyaError
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.logger.api.android_logger.Logger
import com.global.user.gigya.GigyaExtraInfo
import com.global.user.gigya.GigyaLocalAccountHelper
import com.global.user.gigya.IGigyaApi
import com.global.user.gigya.IMissingInfoHandler
import com.global.user.gigya.SocialProvider
import com.global.user.gigya.error.GigyaCustomError
import com.global.user.gigya.error.ISignInErrorConverter
import com.global.user.models.ISignInUserModel
import com.global.user.presenters.ISocialSignInListener
import com.global.user.presenters.SignInListener

/**
 * Holds no state between calls; each login builds fresh callbacks that capture its provider and
 * listener.
 */
class GigyaSocialLoginHandler(private val signInUserModel: ISignInUserModel,
                              private val gigyaApi: IGigyaApi,
                              private val errorConverter: ISignInErrorConverter,
                              private val missingInfoHandler: IMissingInfoHandler) : ISocialLoginHandler {

    /**
     * Success, error and cancel reach the listener directly, while a pending registration first
     * goes through checkMissingFields; a cancel is reported as onCancel, not as a failure.
     */
    override fun login(provider: SocialProvider, listener: ISocialSignInListener) {
        gigyaApi.socialLogin(provider, loginCallback(
            success = { account -> onSuccess(account, listener) },
            error = { e -> listener.onSignInFailed(errorConverter.toError(provider, e)) },
            pendingRegistration = { regToken ->
                checkMissingFields(regToken, provider, listener) },
            cancel = { listener.onCancel() }
        ))
    }

    /**
     * Stores the account in the sign-in model and notifies the listener. changeBrazeUser runs only
     * if setUserDetails completes, and a failure there is only logged, so the listener still sees
     * success.
     */
    private fun onSuccess(account: UserAccountDetails, listener: ISocialSignInListener) {
        signInUserModel.setUserDetails(account)
                .doOnComplete { signInUserModel.changeBrazeUser(account.uid) }
                .subscribe({ }, { e -> LOG.e("setUserDetails onError: $e") })
        // Called right after subscribing, without waiting for the Completable above to finish.
        listener.onSuccess(account)
    }

    /**
     * Asks Gigya for the pending account with the regToken as the only parameter; a failure is
     * converted with the same provider as the login.
     */
    private fun checkMissingFields(regToken: String, provider: SocialProvider, listener: ISocialSignInListener) {
        gigyaApi.getAccount(mapOf("regToken" to regToken), accountCallback(
                success = { profile -> addMissingDetails(profile, regToken, listener, provider) },
                error = { e -> listener.onSignInFailed(errorConverter.toError(provider, e)) }
        ))
    }

    private fun addMissingDetails(profile: Profile, regToken: String, listener: ISocialSignInListener,
                                  provider: SocialProvider) {
        // Only gender is defaulted here: a null or blank gender becomes "u", otherwise the map
        // stays empty.
        val missingFields = mutableMapOf<String, String>()
        if (profile.gender.isNullOrBlank()) missingFields["gender"] = "u"

        val missingInfo = GigyaExtraInfo(regToken, provider, missingFields)

        // Without an email the listener must collect one and missingInfoHandler is not called; the
        // GigyaExtraInfo it receives carries the regToken, provider and defaulted fields.
        if (profile.email.isNullOrBlank()) {
            listener.onRequireEmail(missingInfo)
        } else {
            // Routing success through onSuccess means a finished registration stores user details
            // the same way as a direct login.
            missingInfoHandler.provideMissingInfo(missingInfo, object : SignInListener {
                override fun onSuccess(account: UserAccountDetails) {
                    onSuccess(account, listener)
                }

                override fun onSignInFailed(description: GigyaCustomError) {
                    listener.onSignInFailed(description)
                }

            })
        }
    }

    /**
     * Adapts GigyaLoginCallback to plain lambdas; a null account or an empty regToken becomes
     * error(null), so callers handle a single failure path.
     */
    private fun loginCallback(success: (UserAccountDetails) -> Unit,
                              error: (GigyaError?) -> Unit,
                              pendingRegistration: (String) -> Unit,
                              cancel: () -> Unit)
            : GigyaLoginCallback<GigyaAccount> = object : GigyaLoginCallback<GigyaAccount>() {
        override fun onSuccess(response: GigyaAccount?) {
            LOG.d("socialLogin onSuccess: $response")
            if (response != null) {
                success(GigyaLocalAccountHelper.parseGigyaAccount(response))
            } else {
                error(null)
            }
        }

        override fun onPendingRegistration(response: GigyaApiResponse, resolver: IPendingRegistrationResolver) {
            LOG.d("socialLogin onPendingRegistration: $response")
            if (resolver.regToken.isNotEmpty()) {
                pendingRegistration(resolver.regToken)
            } else {
                error(null)
            }
        }

        override fun onError(response: GigyaError?) {
            LOG.e("socialLogin onError: $response")
            error(response)
        }

        override fun onOperationCanceled() {
            LOG.d("socialLogin onOperationCanceled")
            cancel()
        }

    }

    /**
     * Overrides only success and error; the login callback's other events are not handled here.
     */
    private fun accountCallback(
            success: (Profile) -> Unit,
            error: (GigyaError?) -> Unit)
            : GigyaLoginCallback<GigyaAccount> = object : GigyaLoginCallback<GigyaAccount>() {
        override fun onSuccess(response: GigyaAccount?) {
            // A null response and a null profile both end in error(null), which the caller
            // converts into onSignInFailed.
            response?.profile.let {
                if (it != null) {
                    success(it)
                } else {
                    error(null)
                }
            }
        }

        override fun onError(response: GigyaError?) {
            error(response)
        }
    }

    companion object {
        private val LOG = Logger.FACTORY.create("GIG-", GigyaSocialLoginHandler::class.java)
    }

}
