// Stand-in for the Gigya Android SDK, which the registry does not serve: a raw API answer held as
// JSON text.
package com.gigya.android.sdk.api

import com.google.gson.Gson

class GigyaApiResponse(private val json: String) {
    fun asJson(): String = json

    fun <V> parseTo(clazz: Class<V>): V? = runCatching { Gson().fromJson(json, clazz) }.getOrNull()

    fun <V> getField(key: String, clazz: Class<V>): V? =
        runCatching { Gson().fromJson(Gson().fromJson(json, com.google.gson.JsonObject::class.java).get(key), clazz) }.getOrNull()
}
