package com.global.myradio.models;

import io.reactivex.rxjava3.core.Observable;

/**
 * Obit mode as this build knows it: the code names no configuration that turns it on, so it stays
 * off.
 */
public class ObitModeModel implements IObitModeModel {

    @Override
    public Observable<Boolean> getObitModeObservable() {
        return Observable.just(false);
    }
}
