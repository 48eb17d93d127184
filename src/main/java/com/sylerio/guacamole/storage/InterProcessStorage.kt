/*
 * Stores key-value settings for one named module in a private SharedPreferences file, and moves
 * that module's tray entries into it when constructed. The constructor checks a per-module
 * completion flag, then reads the tray items and copies each non-null value with a type guessed
 * from its text. After that, the put, get, remove and clear methods work directly on the
 * preferences. The observable getters each wrap a per-subscriber change listener, so they emit the
 * current value at once and again whenever their key changes.
 */
package com.sylerio.guacamole.storage

import android.content.Context
import android.content.SharedPreferences
import com.global.db.legacy.tray.TrayEntity
import com.global.guacamole.storage.IInterProcessStorage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class InterProcessStorage(
    private val context: Context,
    private val name: String,
    trayReader: TrayReader
) : IInterProcessStorage {
    companion object {
        /**
         * Prefix of the completion flag key, joined with the uppercased module name; a name of
         * player gives MIGRATION_COMPLETED_PLAYER. The flag sits in the same preferences file, so
         * clear() removes it too.
         */
        private const val MIGRATION_COMPLETED = "MIGRATION_COMPLETED_"
    }

    private fun getSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    init {
        // Once migrated, the tray items of this module are deleted.
        // Any tray items still present are copied into shared preferences.
        if (getSharedPreferences().getBoolean(MIGRATION_COMPLETED + name.uppercase(), false)) {
            // A set flag means the items were already copied, so the leftovers are only deleted.
            // The read below is subscribed either way.
            trayReader.deleteTrayItemsByModule(name).subscribe()
        }
        trayReader.getTrayItems(name)
            .map { migrateFromTrayToSharedPreferences(it) }
            .subscribe()
    }

    /**
     * The completion flag is written only when the list is non-empty, so an empty tray read leaves
     * it unset.
     */
    private fun migrateFromTrayToSharedPreferences(trayItems: List<TrayEntity>) {
        if (trayItems.isNotEmpty()) {
            trayItems.map { item ->
                val key = item.key
                val value = item.value
                if (value != null) {
                    try {
                        // The type is picked by parsing order: exactly true or false becomes a
                        // Boolean, then text that fits an Int, else the raw String. So True and
                        // 3.5 stay strings, and 9999999999 overflows Int and is kept as a string.
                        // Later reads must use the getter that matches the stored type.
                        val boolean = value.toBooleanStrictOrNull()
                        val integer = value.toIntOrNull()

                        if (boolean != null) {
                            with(getSharedPreferences().edit()) {
                                putBoolean(key, boolean)
                                apply()
                            }
                        } else if (integer != null) {
                            with(getSharedPreferences().edit()) {
                                putInt(key, integer)
                                apply()
                            }
                        } else {
                            with(getSharedPreferences().edit()) {
                                putString(key, value)
                                apply()
                            }
                        }
                    } catch (e: Exception) {
                        e.message.also { println(e.message) }
                    }
                }
            }

            with(getSharedPreferences().edit()) {
                putBoolean(MIGRATION_COMPLETED + name.uppercase(), true)
                apply()
            }
        }
    }

    override fun put(key: String?, value: Boolean) {
        with(getSharedPreferences().edit()) {
            putBoolean(key, value)
            apply()
        }
    }

    override fun put(key: String?, value: Int) {
        with(getSharedPreferences().edit()) {
            putInt(key, value)
            apply()
        }
    }

    override fun put(key: String?, value: String?) {
        with(getSharedPreferences().edit()) {
            putString(key, value)
            apply()
        }
    }

    override fun remove(key: String?) {
        with(getSharedPreferences().edit()) {
            remove(key)
            apply()
        }
    }

    override fun getInt(key: String?, value: Int): Int {
        return getSharedPreferences().getInt(key, value)
    }

    override fun getBoolean(key: String?, value: Boolean): Boolean {
        return getSharedPreferences().getBoolean(key, value)
    }

    /**
     * A missing key with a null default comes back as an empty string rather than null.
     */
    override fun getString(key: String?, value: String?): String {
        return getSharedPreferences().getString(key, value) ?: ""
    }

    override fun clear() {
        with(getSharedPreferences().edit()) {
            clear()
            apply()
        }
    }

    /**
     * Each emission re-reads the stored value, so the first item is the current value or the
     * default, and later items follow changes to this key only.
     */
    override fun getBooleanObservable(key: String, defaultValue: Boolean): Observable<Boolean> {
        return getPreferenceChangeObservable(key).map {
            getSharedPreferences().getBoolean(key, defaultValue)
        }
    }

    override fun getIntegerObservable(key: String, defaultValue: Int): Observable<Int> {
        return getPreferenceChangeObservable(key).map {
            getSharedPreferences().getInt(key, defaultValue)
        }
    }

    override fun getStringObservable(key: String, defaultValue: String): Observable<String> {
        return getPreferenceChangeObservable(key).map {
            getSharedPreferences().getString(key, defaultValue)!!
        }
    }

    /**
     * defer gives every subscriber its own subject and listener. The BehaviorSubject's default
     * Unit triggers the first read immediately. The listener is registered on subscribe and
     * unregistered on dispose, so it lives only as long as the subscription.
     */
    private fun getPreferenceChangeObservable(key: String): Observable<Unit> = Observable.defer {
        val subject = BehaviorSubject.createDefault(Unit)

        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (changedKey == key) subject.onNext(Unit)
            }

        subject
            .doOnSubscribe {
                getSharedPreferences().registerOnSharedPreferenceChangeListener(listener)
            }
            .doOnDispose {
                getSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener)
            }
    }
}
