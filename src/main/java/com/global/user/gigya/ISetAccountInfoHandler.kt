package com.global.user.gigya

import com.global.guacamole.data.signin.UserAccountDetails
import io.reactivex.rxjava3.core.Completable

/**
 * Saves the signed-in user's profile details to Gigya.
 */
interface ISetAccountInfoHandler {
    fun setAccountInfo(account: UserAccountDetails): Completable
}
