package com.global.user.presenters

import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.gigya.error.GigyaCustomError

/**
 * The outcome of an email sign-in or of completing a registration: the account, or the error to
 * show.
 */
interface SignInListener {
    fun onSuccess(account: UserAccountDetails)
    fun onSignInFailed(description: GigyaCustomError)
}
