package com.sylerio.guacamole.playback.live.models;

import io.reactivex.rxjava3.core.Observable;

/**
 * Emits true each time the obit-mode message is due to be shown on the playbar.
 */
public interface IObitModeMessageModel {
    Observable<Boolean> getObitModeMessageObservable();
}
