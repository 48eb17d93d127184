/*
 * Builds a registration request from the form's account details and marketing choice and hands it
 * to Gigya through IGigyaApi. Gigya's reply takes one of three paths: an account at once, a
 * pending registration that the shared GigyaAccountCreator finalises with its token, or an error.
 * All three paths end in the same success and failure lambdas, so the account is stored and the
 * outcome reported the same way whichever path is taken.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.network.GigyaError
import com.global.guacamole.data.services.GigyaFeatureDTO
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.utils.time.TimeUtils
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.global.user.domain.EmailSignUpRepository
import com.global.user.gigya.error.ICreateAccountErrorConverter
import com.global.user.models.ISignInUserModel
import com.google.gson.Gson

/**
 * Registers an email account with its profile and marketing choice. A registration Gigya holds
 * pending is finalised at once; either way the new account is stored and the Braze user switched.
 */
class GigyaEmailSignUpHandler(
    private val gson: Gson,
    private val signInUserModel: ISignInUserModel,
    private val gigyaApi: IGigyaApi,
    private val errorConverter: ICreateAccountErrorConverter,
    private val logger: ICrashlyticsLogger,
    private val timeUtils: TimeUtils
) : IEmailSignUpHandler, EmailSignUpRepository {

    private val accountCreator = object : GigyaAccountCreator(gigyaApi) {}

    override fun register(
        account: UserAccountDetails,
        password: String,
        marketingPreferences: Boolean,
        gigya: GigyaFeatureDTO?,
        listener: SignUpListener
    ) {
        // Gender falls back to UNKNOWN_GENDER before empty values are dropped, so a gender is
        // always sent. Any other blank field is left out; for example, a postCode of "" sends no
        // postcode key.
        val profile = mapOf(
            FIRST_NAME_KEY to account.firstName,
            LAST_NAME_KEY to account.lastName,
            BIRTH_DAY_KEY to account.day,
            BIRTH_MONTH_KEY to account.month,
            BIRTH_YEAR_KEY to account.year,
            GENDER_KEY to account.gender.ifEmpty { UNKNOWN_GENDER },
            COUNTRY_KEY to account.country,
            POSTCODE_KEY to account.postCode
        ).filterValues { it.isNotEmpty() }
        // Profile and data travel as JSON strings; for example, data becomes
        // {"marketingOptIn":false} when the user opts out.
        val params = mapOf<String, Any>(
            PROFILE_KEY to gson.toJson(profile),
            DATA_KEY to gson.toJson(mapOf(MARKETING_KEY to marketingPreferences)),
            FINALIZE_REGISTRATION_KEY to true
        )
        // The listener hears of success at once, without waiting for the account to be stored. The
        // Braze user changes only after storing completes, and a storage failure is only logged.
        val success = { created: UserAccountDetails ->
            signInUserModel.setUserDetails(created)
                .doOnComplete { signInUserModel.changeBrazeUser(created.uid) }
                .subscribe({ }, { e -> logger.log("Email sign-up: storing the account failed: $e") })
            listener.onSuccess(created)
        }
        val failure = { error: GigyaError? ->
            logger.log("Email sign-up failed: $error")
            listener.onSignUpFailed(errorConverter.toError(SocialProvider.LOCAL, error))
        }
        gigyaApi.register(account.email, password, params, object : GigyaLoginCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount?) {
                // A success that carries no account is treated as a failure with no Gigya error.
                if (obj != null) success(GigyaLocalAccountHelper.parseGigyaAccount(obj)) else failure(null)
            }

            override fun onPendingRegistration(response: GigyaApiResponse, resolver: IPendingRegistrationResolver) {
                accountCreator.finaliseRegistration(resolver.regToken, success, failure)
            }

            override fun onError(error: GigyaError?) = failure(error)
        })
    }

    private companion object {
        const val MARKETING_KEY = "marketingOptIn"
    }
}
