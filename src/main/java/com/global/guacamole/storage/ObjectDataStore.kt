package com.global.guacamole.storage

import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable

/**
 * One object kept under a key of a [DataStore] as JSON; [default] is read while the key is unset.
 * The object's class is taken from [default], so it must round-trip through Gson.
 */
class ObjectDataStore<T : Any>(
    private val dataStore: DataStore,
    private val key: String,
    private val default: T,
    private val gson: Gson = Gson()
) {
    fun get(): T = dataStore[key, ""]
        .takeIf { it.isNotEmpty() }
        ?.let { gson.fromJson(it, default.javaClass) }
        ?: default

    fun put(value: T): Completable = dataStore.put(key, gson.toJson(value))
}
