/*
 * Gives one integer key of an IInterProcessStorage a fixed name and default, delegating put, get,
 * remove and observation to the storage. State lives only in the shared storage.
 */
package com.global.guacamole.storage;

import io.reactivex.rxjava3.core.Observable;

public class InterProcessPersistentInteger {
    private final String mKey;
    private final int mDefaultValue;
    private final IInterProcessStorage mInterProcessStorage;

    public InterProcessPersistentInteger(IInterProcessStorage interProcessStorage, String key, int defaultValue) {
        mInterProcessStorage = interProcessStorage;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    public void put(int value) {
        mInterProcessStorage.put(mKey, value);
    }

    /**
     * Falls back to mDefaultValue when nothing is stored, for example after remove().
     */
    public int get() {
        return mInterProcessStorage.getInt(mKey, mDefaultValue);
    }

    public void remove() {
        mInterProcessStorage.remove(mKey);
    }

    public Observable<Integer> getObservable() {
        return mInterProcessStorage.getIntegerObservable(mKey, mDefaultValue);
    }
}
