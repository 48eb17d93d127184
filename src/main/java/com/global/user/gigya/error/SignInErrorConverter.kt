/*
 * Chooses a sign-in message by priority: device offline or a Gigya network code first, then wrong
 * credentials, then a locked account, then Gigya's own message. The title is always
 * sign_in_error_title, and no field errors are attached.
 */
package com.global.user.gigya.error

import com.gigya.android.sdk.network.GigyaError
import com.global.core.ConnectivityManagerWrapper
import com.global.core.ConnectivityStatus
import com.global.core.IResourceProvider
import com.global.user.R
import com.global.user.gigya.ACCOUNT_TEMPORARILY_LOCKED
import com.global.user.gigya.INVALID_PASSWORD_OR_LOGINID
import com.global.user.gigya.NETWORK_ERROR
import com.global.user.gigya.NO_NETWORK
import com.global.user.gigya.SocialProvider

interface ISignInErrorConverter {
    fun toError(provider: SocialProvider, error: GigyaError?): GigyaCustomError
}

/**
 * No connection wins over the error code. Wrong credentials and a locked account have their own
 * messages; any other failure shows Gigya's message, or a general one when there is none.
 */
class SignInErrorConverter(
    private val resourceProvider: IResourceProvider,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper
) : ISignInErrorConverter {

    override fun toError(provider: SocialProvider, error: GigyaError?): GigyaCustomError {
        // Connectivity is read when the error is converted, so an offline device decides the
        // message whatever code Gigya returned.
        val offline = connectivityManagerWrapper.status == ConnectivityStatus.NO_CONNECTION
        val message = when {
            offline || error?.errorCode == NO_NETWORK || error?.errorCode == NETWORK_ERROR ->
                resourceProvider.getString(R.string.sign_in_no_network_error)
            // This is checked only after the network branch, so INVALID_PASSWORD_OR_LOGINID
            // arriving while offline still shows the no-network message.
            error?.errorCode == INVALID_PASSWORD_OR_LOGINID ->
                resourceProvider.getString(R.string.sign_in_wrong_credentials_error)
            error?.errorCode == ACCOUNT_TEMPORARILY_LOCKED ->
                resourceProvider.getString(R.string.sign_in_account_locked_error)
            else -> error?.localizedMessage ?: resourceProvider.getString(R.string.something_went_wrong)
        }
        return GigyaCustomError(resourceProvider.getString(R.string.sign_in_error_title), message)
    }
}
