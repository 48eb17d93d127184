package com.global.user.presenters

import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.gigya.error.GigyaCustomError
import java.io.Serializable

/**
 * The outcome of a social sign-in. onRequireEmail carries what the registration has so far, to be
 * completed once the user gives an email.
 */
interface ISocialSignInListener {
    fun onSuccess(account: UserAccountDetails)
    fun onSignInFailed(description: GigyaCustomError)
    fun onRequireEmail(missingInfo: Serializable)
    fun onCancel()
}
