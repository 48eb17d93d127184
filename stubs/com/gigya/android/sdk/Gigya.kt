// Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK, which the registry does not serve:
// no sign-in service is reachable, so every call answers its callback with a "not available" error.
package com.gigya.android.sdk

import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.session.SessionInfo

class Gigya<T> private constructor() {

    private var session: SessionInfo? = null

    fun login(params: Map<String, Any>, callback: GigyaLoginCallback<T>) = callback.onError(notAvailable())

    fun login(provider: String, params: Map<String, Any>, callback: GigyaLoginCallback<T>) =
        callback.onError(notAvailable())

    fun register(email: String, password: String, params: Map<String, Any>, callback: GigyaLoginCallback<T>) =
        callback.onError(notAvailable())

    fun setSession(sessionInfo: SessionInfo) {
        session = sessionInfo
    }

    fun setAccount(params: Map<String, Any>, callback: GigyaCallback<T>) = callback.onError(notAvailable())

    fun getAccount(params: Map<String, Any>, callback: GigyaCallback<T>) = callback.onError(notAvailable())

    fun send(api: String, params: Map<String, Any>?, callback: GigyaCallback<GigyaApiResponse>) =
        callback.onError(notAvailable())

    fun logout() {
        session = null
    }

    private fun notAvailable() = GigyaError(GigyaError.NOT_AVAILABLE, "Sign-in service is not available")

    companion object {
        private val instance = Gigya<Any?>()

        @JvmStatic
        fun setApplication(application: android.app.Application) = Unit

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> getInstance(accountClass: Class<T>): Gigya<T> = instance as Gigya<T>
    }
}
