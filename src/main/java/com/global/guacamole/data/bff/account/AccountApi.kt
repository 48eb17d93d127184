package com.global.guacamole.data.bff.account

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.DELETE
import retrofit2.http.Header

/**
 * The account API of the backend, built by the BFF api factory and handed to SignInUserModel.
 */
interface AccountApi {
    /**
     * Deletes the account of the user whose token [accessToken] is.
     */
    @DELETE("account")
    fun deleteAccount(@Header("Authorization") accessToken: String): Completable
}
