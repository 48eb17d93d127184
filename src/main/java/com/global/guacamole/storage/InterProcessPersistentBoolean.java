/*
 * Wraps one boolean key of an IInterProcessStorage, so callers hold a fixed key and default
 * instead of passing them on each call. Every read, write, removal and observable is delegated to
 * the shared storage under that key, and the stored default is returned whenever the key is unset.
 */
package com.global.guacamole.storage;

import io.reactivex.rxjava3.core.Observable;

public class InterProcessPersistentBoolean {
    private final String mKey;
    private final boolean mDefaultValue;
    private final IInterProcessStorage mInterProcessStorage;

    public InterProcessPersistentBoolean(IInterProcessStorage interProcessStorage, String key, boolean defaultValue) {
        mInterProcessStorage = interProcessStorage;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public void put(boolean value) {
        mInterProcessStorage.put(mKey, value);
    }

    public void remove() {
        mInterProcessStorage.remove(mKey);
    }

    /**
     * Returns mDefaultValue when the key is absent, including right after remove().
     */
    public boolean get() {
        return mInterProcessStorage.getBoolean(mKey, mDefaultValue);
    }

    public Observable<Boolean> getObservable() {
        return mInterProcessStorage.getBooleanObservable(mKey, mDefaultValue);
    }
}
