/*
 * Turns two Gigya callbacks into RxJava Singles: the current account, parsed into
 * UserAccountDetails, and the session's JWT, read from a raw accounts.getJWT response. On failure
 * only the converter's message is kept, wrapped in a plain Exception, so the error's title is
 * lost.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.user.gigya.error.IAccountInfoErrorConverter
import io.reactivex.rxjava3.core.Single

class GigyaGetAccountInfoHandler(
    private val gigyaApi: IGigyaApi,
    private val errorConverter: IAccountInfoErrorConverter
) : IGetAccountInfoHandler {

    override fun getAccountInfo(): Single<UserAccountDetails> = Single.create { emitter ->
        gigyaApi.getAccount(object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount?) {
                // A null account goes through onError(null), which gives the converter's general
                // message.
                if (obj != null) emitter.onSuccess(GigyaLocalAccountHelper.parseGigyaAccount(obj)) else onError(null)
            }

            override fun onError(error: GigyaError?) {
                // tryOnError drops the error if the subscriber has already disposed.
                emitter.tryOnError(Exception(errorConverter.toError(SocialProvider.LOCAL, error).message))
            }
        })
    }

    override fun getJwt(): Single<String> = Single.create { emitter ->
        gigyaApi.sendRequest(ACCOUNTS_GET_JWT_METHOD, null, object : GigyaCallback<GigyaApiResponse>() {
            override fun onSuccess(obj: GigyaApiResponse?) {
                // A reply without a string id_token field also ends in onError(null).
                val token = obj?.getField(ID_TOKEN_KEY, String::class.java)
                if (token != null) emitter.onSuccess(token) else onError(null)
            }

            override fun onError(error: GigyaError?) {
                emitter.tryOnError(Exception(errorConverter.toError(SocialProvider.LOCAL, error).message))
            }
        })
    }

    private companion object {
        const val ACCOUNTS_GET_JWT_METHOD = "accounts.getJWT"
        const val ID_TOKEN_KEY = "id_token"
    }
}
