package com.global.guacamole.storage

/**
 * Opens the named stores. The keys in [sharedPreferencesKeysToMigrate] are moved into the store
 * from the SharedPreferences file of the same name the first time it is opened.
 */
interface DataStoreFactory {
    fun create(storeName: String, sharedPreferencesKeysToMigrate: Set<String> = emptySet()): DataStore
}
