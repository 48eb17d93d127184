package com.global.user.gigya.error

import com.gigya.android.sdk.network.GigyaError
import com.global.core.IResourceProvider
import com.global.user.R
import com.global.user.gigya.INVALID_PASSWORD_OR_LOGINID
import com.global.user.gigya.NETWORK_ERROR
import com.global.user.gigya.NO_NETWORK
import com.global.user.gigya.SocialProvider

interface IChangePasswordErrorConverter {
    fun toError(provider: SocialProvider, error: GigyaError?): GigyaCustomError
}

/**
 * A wrong current password and a lost connection get their own messages; any other failure shows
 * Gigya's message, or a general one when there is none.
 */
class ChangePasswordErrorConverter(
    private val resourceProvider: IResourceProvider
) : IChangePasswordErrorConverter {

    override fun toError(provider: SocialProvider, error: GigyaError?): GigyaCustomError {
        val message = when (error?.errorCode) {
            INVALID_PASSWORD_OR_LOGINID -> resourceProvider.getString(R.string.change_password_wrong_password_error)
            NO_NETWORK, NETWORK_ERROR -> resourceProvider.getString(R.string.sign_in_no_network_error)
            else -> error?.localizedMessage ?: resourceProvider.getString(R.string.something_went_wrong)
        }
        return GigyaCustomError(resourceProvider.getString(R.string.change_password_error_title), message)
    }
}
