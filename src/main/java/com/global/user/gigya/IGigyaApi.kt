/*
 * Lists the Gigya SDK calls the handlers here make; they depend on this interface rather than on
 * the SDK object itself.
 */
package com.global.user.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.session.SessionInfo

/**
 * The Gigya account calls the sign-in screens make.
 */
interface IGigyaApi {
    fun login(email: String, password: String, callback: GigyaLoginCallback<GigyaAccount>)
    fun socialLogin(provider: SocialProvider, callback: GigyaLoginCallback<GigyaAccount>)
    /**
     * account carries the extra registration parameters; email sign-up passes profile, data and
     * finalise entries.
     */
    fun register(email: String, password: String, account: Map<String, Any>, callback: GigyaLoginCallback<GigyaAccount>)
    fun setSession(sessionInfo: SessionInfo)
    fun setAccount(params: Map<String, Any>, callback: GigyaCallback<GigyaAccount>)
    fun getAccount(callback: GigyaCallback<GigyaAccount>)
    fun getAccount(params: Map<String, Any>, callback: GigyaCallback<GigyaAccount>)
    /**
     * Calls a raw API method by name. params may be null, as getJwt passes for accounts.getJWT.
     */
    fun sendRequest(api: String, params: Map<String, Any>?, callback: GigyaCallback<GigyaApiResponse>)
    fun logout()
}
