// Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK, which the registry does not serve:
// a plain account service kept in memory. register creates an account (its UID is the e-mail's
// local part), pending until it is finalised; login with that e-mail and password signs in; get/set account, change password and
// logout act on the signed-in account, whose session is kept in the app's preferences. Social
// providers need their own apps, so a social login answers "not available".
package com.gigya.android.sdk

import android.app.Application
import android.content.Context
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.account.models.Profile
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.session.SessionInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class Gigya<T> private constructor() {

    private class Account(val uid: String, val email: String, var password: String) {
        val profile = JsonObject().apply { addProperty("email", email) }
        var data = JsonObject()
        var pending = true
    }

    private val gson = Gson()

    /** The UID of the account signed in here, kept as the SDK keeps its session. */
    private var session: String?
        get() = preferences?.getString(SESSION_KEY, null)
        set(uid) { preferences?.edit()?.putString(SESSION_KEY, uid)?.apply() }

    private val signedIn: Account? get() = synchronized(accounts) { accounts.values.firstOrNull { it.uid == session } }

    fun login(params: Map<String, Any>, callback: GigyaLoginCallback<T>) {
        val account = synchronized(accounts) { accounts[params["loginID"].toString().lowercase()] }
        if (account == null || account.pending || account.password != params["password"]) {
            return callback.onError(GigyaError(INVALID_LOGIN_ID, "Invalid LoginID"))
        }
        session = account.uid
        callback.onSuccess(accountOf(account))
    }

    fun login(provider: String, params: Map<String, Any>, callback: GigyaLoginCallback<T>) =
        callback.onError(GigyaError(NOT_AVAILABLE, "Sign-in with $provider is not available"))

    /** A new registration is held pending under a regToken until accounts.finalizeRegistration, which signs in. */
    fun register(email: String, password: String, params: Map<String, Any>, callback: GigyaLoginCallback<T>) {
        val key = email.lowercase()
        val account = synchronized(accounts) {
            if (accounts[key]?.pending == false) null
            else Account(uidFor(key), key, password).also { accounts[key] = it }
        } ?: return callback.onError(GigyaError(VALIDATION_ERRORS, "Validation error", gson.toJson(mapOf(
            "validationErrors" to listOf(mapOf("fieldName" to "email", "message" to "Email already exists", "errorCode" to EMAIL_EXISTS))
        ))))
        update(account, params)
        callback.onPendingRegistration(GigyaApiResponse(gson.toJson(mapOf("regToken" to account.uid))), object : IPendingRegistrationResolver {
            override val regToken = account.uid
        })
    }

    fun setSession(sessionInfo: SessionInfo) {
        session = sessionInfo.sessionToken
    }

    /** Updates the profile and data of the signed-in account; a password with a newPassword changes it. */
    fun setAccount(params: Map<String, Any>, callback: GigyaCallback<T>) {
        val account = signedIn ?: return callback.onError(unauthorized())
        if (params.containsKey("newPassword")) {
            if (account.password != params["password"]) return callback.onError(GigyaError(INVALID_LOGIN_ID, "Invalid LoginID"))
            account.password = params["newPassword"].toString()
        }
        update(account, params)
        callback.onSuccess(accountOf(account))
    }

    /** The signed-in account, or with a regToken the pending registration's. */
    fun getAccount(params: Map<String, Any>, callback: GigyaCallback<T>) {
        val account = params["regToken"]?.let { pending(it) } ?: signedIn ?: return callback.onError(unauthorized())
        callback.onSuccess(accountOf(account))
    }

    /** The raw calls: accounts.getJWT, and a pending registration's accounts.setAccountInfo and accounts.finalizeRegistration. */
    fun send(api: String, params: Map<String, Any>?, callback: GigyaCallback<GigyaApiResponse>) {
        val pending = params?.get("regToken")?.let { pending(it) }
        when {
            api == "accounts.getJWT" -> signedIn?.let { callback.onSuccess(GigyaApiResponse(gson.toJson(mapOf("id_token" to "jwt-${it.uid}")))) }
                ?: callback.onError(unauthorized())
            pending == null -> callback.onError(GigyaError(INVALID_PARAMETER, "Invalid parameter value: regToken"))
            api == "accounts.setAccountInfo" -> update(pending, params).also { callback.onSuccess(GigyaApiResponse("{}")) }
            api == "accounts.finalizeRegistration" -> {
                pending.pending = false
                session = pending.uid
                callback.onSuccess(GigyaApiResponse(gson.toJson(accountOf(pending))))
            }
            else -> callback.onError(GigyaError(INVALID_PARAMETER, "Unknown method: $api"))
        }
    }

    fun logout() {
        session = null
    }

    /** The e-mail's local part, numbered when another e-mail's account has it. */
    private fun uidFor(email: String): String {
        val base = email.substringBefore('@')
        return generateSequence(1) { it + 1 }.map { if (it == 1) base else "$base-$it" }
            .first { uid -> accounts.values.none { it.uid == uid && it.email != email } }
    }

    private fun pending(regToken: Any): Account? =
        synchronized(accounts) { accounts.values.firstOrNull { it.pending && it.uid == regToken } }

    /** A profile or data given as JSON text or as a map is merged into the account's. */
    private fun update(account: Account, params: Map<String, Any>?) {
        fun merge(into: JsonObject, value: Any?) {
            val json = (value as? String)?.let { JsonParser.parseString(it) } ?: value?.let { gson.toJsonTree(it) } ?: return
            json.asJsonObject.entrySet().forEach { (key, field) -> into.add(key, field) }
        }
        merge(account.profile, params?.get("profile"))
        merge(account.data, params?.get("data"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun accountOf(account: Account): T = GigyaAccount().apply {
        UID = account.uid
        profile = gson.fromJson(account.profile, Profile::class.java)
        sessionInfo = SessionInfo(account.uid)
    } as T

    private fun unauthorized() = GigyaError(UNAUTHORIZED, "Unauthorized user")

    companion object {
        /** Answered to a social login, whose provider can't be reached. */
        const val NOT_AVAILABLE = 500_001
        private const val INVALID_LOGIN_ID = 403042
        private const val VALIDATION_ERRORS = 400009
        private const val EMAIL_EXISTS = 400003
        private const val UNAUTHORIZED = 403005
        private const val INVALID_PARAMETER = 400006
        private const val SESSION_KEY = "session"

        /** The service's accounts by e-mail, shared by every start of the app. */
        private val accounts = mutableMapOf<String, Account>()
        private var preferences: android.content.SharedPreferences? = null
        private val instance = Gigya<Any?>()

        @JvmStatic
        fun setApplication(application: Application) {
            preferences = application.getSharedPreferences("gigya_sdk", Context.MODE_PRIVATE)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> getInstance(accountClass: Class<T>): Gigya<T> = instance as Gigya<T>
    }
}
