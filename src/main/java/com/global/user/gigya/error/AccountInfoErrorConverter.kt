package com.global.user.gigya.error

import com.gigya.android.sdk.network.GigyaError
import com.global.core.IResourceProvider
import com.global.user.R
import com.global.user.gigya.NETWORK_ERROR
import com.global.user.gigya.NO_NETWORK
import com.global.user.gigya.SocialProvider

interface IAccountInfoErrorConverter {
    fun toError(provider: SocialProvider, error: GigyaError?): GigyaCustomError
}

/**
 * A lost connection has its own message; any other failure shows Gigya's message, or a general
 * one when there is none.
 */
class AccountInfoErrorConverter(
    private val resourceProvider: IResourceProvider
) : IAccountInfoErrorConverter {

    override fun toError(provider: SocialProvider, error: GigyaError?): GigyaCustomError {
        val message = when (error?.errorCode) {
            NO_NETWORK, NETWORK_ERROR -> resourceProvider.getString(R.string.sign_in_no_network_error)
            else -> error?.localizedMessage ?: resourceProvider.getString(R.string.something_went_wrong)
        }
        return GigyaCustomError(resourceProvider.getString(R.string.account_info_error_title), message)
    }
}
