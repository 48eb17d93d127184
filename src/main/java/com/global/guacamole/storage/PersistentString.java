/*
 * Binds one string key of an IInterProcessStorage to a default value and forwards every operation
 * to the storage.
 */
package com.global.guacamole.storage;

import io.reactivex.rxjava3.core.Observable;

public class PersistentString {
    private final String mKey;
    private final String mDefaultValue;
    private final IInterProcessStorage mInterProcessStorage;

    public PersistentString(IInterProcessStorage interProcessStorage, String key) {
        // The shorter constructor uses an empty string as the default, so an unset key reads as ""
        // rather than whatever the caller would pass.
        this(interProcessStorage, key, "");
    }

    public PersistentString(IInterProcessStorage interProcessStorage, String key, String defaultValue) {
        mInterProcessStorage = interProcessStorage;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public void put(String value) {
        mInterProcessStorage.put(mKey, value);
    }

    public void remove() {
        mInterProcessStorage.remove(mKey);
    }

    public String get() {
        // Returns mDefaultValue when the key is absent or has been removed.
        return mInterProcessStorage.getString(mKey, mDefaultValue);
    }

    public Observable<String> getObservable() {
        return mInterProcessStorage.getStringObservable(mKey, mDefaultValue);
    }
}
