package com.global.user.gigya

import com.global.guacamole.data.signin.UserAccountDetails
import io.reactivex.rxjava3.core.Single

/**
 * Reads the signed-in user's account and session token from Gigya.
 */
interface IGetAccountInfoHandler {
    fun getAccountInfo(): Single<UserAccountDetails>

    /** A JSON web token of the current session. */
    fun getJwt(): Single<String>
}
