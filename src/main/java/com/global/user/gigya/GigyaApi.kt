/*
 * Thin adapter over the SDK singleton that serves both the app's API contract and its
 * remote-logout contract. It adds shared parameters before each call: login, social login and
 * registration go through createParams, which adds login fields, the registration source and an
 * optional session expiration. Account reads go through addPhoneField, which asks for phone
 * numbers as an extra profile field.
 */
package com.global.user.gigya

import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.session.SessionInfo
import com.global.core.IResourceProvider
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.user.R
import com.global.user.models.IRemoteLogoutHandler

internal class GigyaApi(
    gigyaInitialiser: GigyaInitialiser,
    private val featuresConfigModel: IFeaturesConfigModel,
    private val resourceProvider: IResourceProvider
) : IGigyaApi, IRemoteLogoutHandler {

    /**
     * Kotlin runs init blocks and property initialisers in source order, so this runs before the
     * SDK instance below is fetched.
     */
    init {
        gigyaInitialiser.initialise()
    }

    private val gigyaApi = Gigya.getInstance(GigyaAccount::class.java)

    override fun login(
        email: String,
        password: String,
        callback: GigyaLoginCallback<GigyaAccount>
    ) {
        // Email login passes regSource = false, so unlike social login and registration it sends
        // no registration source.
        gigyaApi.login(createParams(email, password, regSource = false), callback)
    }

    override fun socialLogin(
        provider: SocialProvider,
        callback: GigyaLoginCallback<GigyaAccount>
    ) {
        // Social login sends no credentials, only the registration source and, if configured, the
        // session expiration.
        gigyaApi.login(provider.gigyaValue, createParams(), callback)
    }

    override fun register(
        email: String,
        password: String,
        account: Map<String, Any>,
        callback: GigyaLoginCallback<GigyaAccount>
    ) {
        // The caller's account map is merged in first, and regSource and sessionExpiration are
        // written after it, so those two keys override any entries of the same name in account.
        gigyaApi.register(email, password, createParams(account = account), callback)
    }

    override fun setSession(sessionInfo: SessionInfo) {
        gigyaApi.setSession(sessionInfo)
    }

    override fun setAccount(params: Map<String, Any>, callback: GigyaCallback<GigyaAccount>) {
        gigyaApi.setAccount(params, callback)
    }

    override fun getAccount(callback: GigyaCallback<GigyaAccount>) {
        gigyaApi.getAccount(addPhoneField(), callback)
    }

    override fun getAccount(params: Map<String, Any>, callback: GigyaCallback<GigyaAccount>) {
        gigyaApi.getAccount(addPhoneField(params), callback)
    }

    override fun sendRequest(
        api: String,
        params: Map<String, Any>?,
        callback: GigyaCallback<GigyaApiResponse>
    ) {
        gigyaApi.send(api, params, callback)
    }

    override fun logout() {
        gigyaApi.logout()
    }

    private fun createParams(
        email: String? = null,
        password: String? = null,
        account: Map<String, Any>? = null,
        regSource: Boolean = true
    ): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
        if (email != null) this[LOGIN_ID_KEY] = email
        if (password != null) this[PASSWORD_KEY] = password
        if (account != null) this.putAll(account)
        if (regSource) this[REGISTRATION_SOURCE_KEY] = resourceProvider.getString(R.string.gigya_regsrc)
        // The session expiration is sent only when the features config marks it as non-default.
        if (featuresConfigModel.isNotDefaultGigyaSessionExpire) {
            this[SESSION_EXPIRATION_KEY] = featuresConfigModel.gigyaSessionExpireValue
        }
    }

    /**
     * Works on a copy instead of changing the caller's map, and always sets extraProfileFields to
     * phones; for example, no params becomes {extraProfileFields=phones}.
     */
    private fun addPhoneField(params: Map<String, Any>? = null): MutableMap<String, Any> =
        (params?.toMutableMap() ?: mutableMapOf<String, Any>()).apply {
            put(EXTRA_PROFILE_KEY, PHONES_KEY)
        }
}
