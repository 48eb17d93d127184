package com.global.user.gigya

import com.global.guacamole.data.services.GigyaFeatureDTO
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.gigya.error.GigyaCustomError

/**
 * Registers an email account with the brand's Gigya settings; the outcome comes back through the
 * listener.
 */
interface IEmailSignUpHandler {
    fun register(
        account: UserAccountDetails,
        password: String,
        marketingPreferences: Boolean,
        gigya: GigyaFeatureDTO?,
        listener: SignUpListener
    )
}

interface SignUpListener {
    fun onSuccess(account: UserAccountDetails)
    fun onSignUpFailed(error: GigyaCustomError)
}
