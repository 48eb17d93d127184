/*
 * Stores ints, booleans and strings in a private SharedPreferences file and turns each key into an
 * observable that reads the value again when the file reports a change. Writes go through apply(),
 * so they reach memory at once and disk later, and readers in this process see them straight away.
 * Each subscription registers its own listener and drops it when disposed.
 */
package com.global.guacamole.storage

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable

/**
 * An [IInterProcessStorage] over one SharedPreferences file. The observables emit the current
 * value on subscription and again after each change of their key made in this process.
 */
class SharedPreferencesStorage(context: Context, name: String) : IInterProcessStorage {

    /**
     * Using applicationContext keeps the storage from holding on to an Activity passed in as the
     * context.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun put(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    override fun put(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    override fun put(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    override fun getStringObservable(key: String, defaultValue: String?): Observable<String> =
        observe(key) { getString(key, defaultValue) }

    override fun getIntegerObservable(key: String, defaultValue: Int): Observable<Int> =
        observe(key) { getInt(key, defaultValue) }

    override fun getBooleanObservable(key: String, defaultValue: Boolean): Observable<Boolean> =
        observe(key) { getBoolean(key, defaultValue) }

    override fun remove(key: String) = preferences.edit().remove(key).apply()

    override fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    override fun getString(key: String, defaultValue: String?): String? =
        preferences.getString(key, defaultValue)

    override fun clear() = preferences.edit().clear().apply()

    /**
     * A null value (a string key unset with no default) is skipped.
     */
    private fun <T : Any> observe(key: String, read: () -> T?): Observable<T> =
        Observable.create { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (changedKey == key || changedKey == null) read()?.let(emitter::onNext)
            }
            // Registering before the first read means a change that lands between the two is still
            // emitted, at worst twice, never lost.
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // The cancellable also keeps a strong reference to the listener, which
            // SharedPreferences itself holds only weakly.
            emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
            // For example, an unset int key with default 0 emits 0 here at once, while an unset
            // string key with default null emits nothing until it is written.
            read()?.let(emitter::onNext)
        }

    companion object {
        /**
         * The storage of [name] in the app's context, which Koin holds.
         */
        fun of(name: String): SharedPreferencesStorage =
            SharedPreferencesStorage(org.koin.java.KoinJavaComponent.get(Context::class.java), name)
    }
}
