package com.global.guacamole.data.bff.account

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.DELETE

/**
 * The account API of the backend, built by the BFF api factory and handed to SignInUserModel.
 */
interface AccountApi {
    /**
     * Deletes the signed-in user's account.
     */
    @DELETE("account")
    fun deleteAccount(): Completable
}
