/*
 * Completes a pending registration. It sends the finalize-registration request with the token,
 * parses the response into an account, and stores that account's session through the API wrapper.
 * Only after that does it report the converted account details. Failures reach the error callback;
 * the SDK error is passed on only when the request itself failed, and parse or session problems
 * pass null.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.session.SessionInfo
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.logger.api.android_logger.Logger

internal abstract class GigyaAccountCreator(
    private val gigyaApi: IGigyaApi
) {

    fun finaliseRegistration(
        regToken: String,
        success: (UserAccountDetails) -> Unit,
        error: (GigyaError?) -> Unit
    ) {
        gigyaApi.sendRequest(
            api = ACCOUNTS_FINALIZE_REGISTRATION_METHOD,
            params = mapOf<String, Any>(REGISTRATION_TOKEN_KEY to regToken),
            callback = finalizeCallback(success, error)
        )
    }

    private fun finalizeCallback(
        success: (UserAccountDetails) -> Unit,
        error: (GigyaError?) -> Unit
    ) = object : GigyaCallback<GigyaApiResponse>() {
        override fun onError(response: GigyaError?) {
            LOG.e("Failed to finalize registration. Error code: ${response?.errorCode}, Message: ${response?.localizedMessage}, Data: ${response?.data}")
            error(response)
        }

        override fun onSuccess(response: GigyaApiResponse?) {
            LOG.d("Success on finalize registration: ${response?.asJson()}")
            // A null response, or a parse that yields null, ends in error(null) below.
            val account = response?.parseTo(GigyaAccount::class.java)
            if (account != null) {
                // The session is stored before success runs, so a caller that receives the account
                // details already has that session set.
                saveSession(
                    session = account.sessionInfo,
                    success = { success(GigyaLocalAccountHelper.parseGigyaAccount(account)) },
                    error = { error(null) }
                )
            } else {
                error(null)
            }
        }
    }

    /**
     * If the session is missing, setSession is skipped and only the error callback runs.
     */
    private fun saveSession(
        session: SessionInfo?,
        success: () -> Unit,
        error: () -> Unit
    ) = if (session != null) {
        gigyaApi.setSession(session)
        success()
    } else {
        error()
    }

    private companion object {
        private val LOG = Logger.FACTORY.create("GIG-", GigyaAccountCreator::class.java)
    }
}
