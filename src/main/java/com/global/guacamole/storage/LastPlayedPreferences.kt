package com.global.guacamole.storage

import io.reactivex.rxjava3.core.Observable
import java8.util.Optional

/**
 * The brand played last, kept so that the app opens on it.
 */
class LastPlayedPreferences(dataStoreFactory: DataStoreFactory) {

    private val dataStore = dataStoreFactory.create(STORE_NAME)

    /**
     * Written when a brand starts playing; reads -1 before any has.
     */
    var lastPlayedBrandId: Int
        get() = dataStore[KEY_LAST_PLAYED_BRAND_ID, NO_BRAND]
        set(value) {
            dataStore.put(KEY_LAST_PLAYED_BRAND_ID, value).subscribe()
        }

    /**
     * The last played brand id now and after each change, empty while there is none.
     */
    fun lastPlayedBrandId(): Observable<Optional<Int>> =
        dataStore.getObservable(KEY_LAST_PLAYED_BRAND_ID, NO_BRAND)
            .map { id -> if (id == NO_BRAND) Optional.empty() else Optional.of(id) }

    private companion object {
        const val STORE_NAME = "LastPlayedPreferences"
        const val KEY_LAST_PLAYED_BRAND_ID = "LAST_PLAYED_BRAND_ID"
        const val NO_BRAND = -1
    }
}
