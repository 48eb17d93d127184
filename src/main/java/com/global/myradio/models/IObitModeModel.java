package com.global.myradio.models;

import io.reactivex.rxjava3.core.Observable;

/**
 * Obit mode: while it is on, MyRadio gives way to the live stream.
 */
public interface IObitModeModel {
    Observable<Boolean> getObitModeObservable();
}
