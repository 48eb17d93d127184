package com.global.guacamole.storage

import io.reactivex.rxjava3.core.Completable

/**
 * Typed view of one String key of a [DataStore]; [default] is read while the key is unset.
 */
class StringDataStore(
    private val dataStore: DataStore,
    private val key: String,
    private val default: String
) {
    fun get(): String = dataStore[key, default]

    fun put(value: String): Completable = dataStore.put(key, value)
}
