package com.global.myradio.models;

import io.reactivex.rxjava3.core.Observable;

/**
 * Whether obit mode is on: while it is, only live radio may be played.
 */
public interface IObitModeModel {
    Observable<Boolean> getObitModeObservable();
}
