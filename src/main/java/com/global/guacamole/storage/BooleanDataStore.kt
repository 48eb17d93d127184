package com.global.guacamole.storage

import io.reactivex.rxjava3.core.Completable

/**
 * Typed view of one Boolean key of a [DataStore]; [default] is read while the key is unset.
 */
class BooleanDataStore(
    private val dataStore: DataStore,
    private val key: String,
    private val default: Boolean
) {
    fun get(): Boolean = dataStore[key, default]

    fun put(value: Boolean): Completable = dataStore.put(key, value)
}
