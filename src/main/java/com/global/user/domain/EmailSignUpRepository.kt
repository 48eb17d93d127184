package com.global.user.domain

import com.global.guacamole.data.services.GigyaFeatureDTO
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.gigya.SignUpListener

/**
 * Email registration, as the domain layer knows it.
 */
interface EmailSignUpRepository {
    // The same call as IEmailSignUpHandler.register, which the Gigya sign-up handler implements for both.
    fun register(
        account: UserAccountDetails,
        password: String,
        marketingPreferences: Boolean,
        gigya: GigyaFeatureDTO?,
        listener: SignUpListener
    )
}
