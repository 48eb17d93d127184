package com.global.guacamole.storage

import io.reactivex.rxjava3.core.Completable

/**
 * Typed view of one Int key of a [DataStore]; [default] is read while the key is unset.
 */
class IntDataStore(
    private val dataStore: DataStore,
    private val key: String,
    private val default: Int
) {
    fun get(): Int = dataStore[key, default]

    fun put(value: Int): Completable = dataStore.put(key, value)
}
