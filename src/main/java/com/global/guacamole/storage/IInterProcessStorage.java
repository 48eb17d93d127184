package com.global.guacamole.storage;

import io.reactivex.rxjava3.core.Observable;

/**
 * Provides key-value storage that can be shared between different processes.
 * If it must provide data that can be updated from different processes, it must
 * also provide an Rx observable, that can be used to get values depending on
 * different keys.
 */
public interface IInterProcessStorage {
    void put(String key, int value);

    void put(String key, boolean value);

    void put(String key, String value);

    Observable<String> getStringObservable(String key, String defaultValue);

    Observable<Integer> getIntegerObservable(String key, int defaultValue);

    Observable<Boolean> getBooleanObservable(String key, boolean defaultValue);

    void remove(String key);

    int getInt(String key, int defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    /**
     * InterProcessPersistentObject passes null as the default and relies on getting that null back
     * when the key is unset.
     */
    String getString(String key, String defaultValue);

    void clear();
}
