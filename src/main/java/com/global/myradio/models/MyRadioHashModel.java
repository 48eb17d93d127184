package com.global.myradio.models;

import com.global.guacamole.brand.BrandData;
import com.global.guacamole.storage.IInterProcessStorage;
import com.global.guacamole.storage.PersistentString;

import io.reactivex.rxjava3.core.Observable;

import java.util.UUID;

/**
 * The listener's MyRadio hash for each brand: made once on this device and kept, it names the
 * listener's MyRadio session and is tied to the signed-in account.
 */
public class MyRadioHashModel {

    private static final String HASH_KEY = "MYRADIO_HASH_";

    private final IInterProcessStorage storage;

    public MyRadioHashModel(IInterProcessStorage storage) {
        this.storage = storage;
    }

    public Observable<String> asObservable(BrandData brandData) {
        PersistentString hash = new PersistentString(storage, HASH_KEY + brandData.getId());
        return Observable.defer(() -> {
            if (hash.get().isEmpty()) {
                hash.put(UUID.randomUUID().toString());
            }
            return hash.getObservable();
        });
    }
}
