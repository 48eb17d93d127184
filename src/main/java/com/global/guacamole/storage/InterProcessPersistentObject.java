/*
 * Stores an arbitrary object under one string key by turning it into JSON with Gson on write and
 * parsing it back into mType on read. Reads, writes and the observable all go through the same key
 * of the shared storage, so every process sees one JSON text.
 */
package com.global.guacamole.storage;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;

import java8.util.Optional;

public class InterProcessPersistentObject<T> {
    private final String mKey;
    private final Class<T> mType;
    private final T mDefaultValue;
    private final Gson mGson;
    private final IInterProcessStorage mInterProcessStorage;

    public InterProcessPersistentObject(Gson gson,
                                        IInterProcessStorage interProcessStorage,
                                        String key,
                                        Class<T> type,
                                        T defaultValue) {
        mInterProcessStorage = interProcessStorage;
        mKey = key;
        mGson = gson;
        mType = type;
        mDefaultValue = defaultValue;
    }

    public void put(T value) {
        // The value is kept as its Gson JSON text, so only what Gson serialises for T survives a
        // put/get round trip.
        mInterProcessStorage.put(mKey, mGson.toJson(value));
    }

    public void remove() {
        mInterProcessStorage.remove(mKey);
    }

    public T get() {
        // The lookup passes null as the storage default, so an unset key yields an empty Optional
        // and mDefaultValue. If the stored text parses to null (e.g. the JSON literal null), map
        // also yields empty and the default is returned.
        return Optional.ofNullable(mInterProcessStorage.getString(mKey, null))
                .map(json -> mGson.fromJson(json, mType))
                .orElse(mDefaultValue);
    }

    /**
     * The stored value, or [other] when the key is unset.
     */
    public T getOrElseGet(T other) {
        return Optional.ofNullable(mInterProcessStorage.getString(mKey, null))
                .map(json -> mGson.fromJson(json, mType))
                .orElse(other);
    }

    public Observable<T> getObservable() {
        // The default is turned into JSON so the storage can emit it like a stored value; each
        // emitted string, stored or default, is then parsed back into mType.
        return mInterProcessStorage.getStringObservable(mKey, mGson.toJson(mDefaultValue))
                .flatMap(json -> Observable.just(mGson.fromJson(json, mType)));
    }
}
