package com.global.core.storage

import android.content.Context
import android.content.SharedPreferences
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.DataStoreFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.io.IOException

/**
 * Opens each store as the SharedPreferences file of the same name, so the keys kept there before
 * (the ones to migrate) are already in the store and nothing has to be moved.
 */
class DataStoreFactoryImpl(private val context: Context) : DataStoreFactory {

    override fun create(storeName: String, sharedPreferencesKeysToMigrate: Set<String>): DataStore =
        SharedPreferencesDataStore(context.getSharedPreferences(storeName, Context.MODE_PRIVATE))

    companion object {
        /**
         * The keys of the default SharedPreferences file that its store takes over; empty, since
         * the store is that same file.
         */
        val defaultSharedPreferencesKeysToMigrate: Set<String> = emptySet()
    }

    private class SharedPreferencesDataStore(private val preferences: SharedPreferences) : DataStore {

        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: String, default: T): T =
            (preferences.all[key] ?: default) as T

        override fun <T> put(key: String, value: T): Completable {
            val editor = preferences.edit()
            when (value) {
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is String -> editor.putString(key, value)
                is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
                else -> return Completable.error(IllegalArgumentException("Cannot store $key: ${value!!::class.java}"))
            }
            // commit writes to memory at once and to disk before it returns
            return if (editor.commit()) Completable.complete() else Completable.error(IOException("Could not save $key"))
        }

        override fun contains(key: String): Boolean = preferences.contains(key)

        override fun <T : Any> getObservable(key: String, default: T): Observable<T> =
            Observable.create { emitter ->
                // SharedPreferences keeps listeners weakly; the emitter's cancellable holds this one.
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                    if (changedKey == key) emitter.onNext(get(key, default))
                }
                preferences.registerOnSharedPreferenceChangeListener(listener)
                emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
                emitter.onNext(get(key, default))
            }
    }
}
