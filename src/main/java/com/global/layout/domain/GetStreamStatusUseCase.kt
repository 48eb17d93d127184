/*
 * Wraps the stream observable's status feed so callers can invoke it as a function.
 */
package com.global.layout.domain

import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus

import io.reactivex.rxjava3.core.Observable

class GetStreamStatusUseCase(
    private var streamObservable: IStreamObservable,
) {
    operator fun invoke(): Observable<StreamStatus> {
        // distinctUntilChanged drops consecutive equal statuses, so subscribers only see values
        // that differ from the previous emission.
        return streamObservable.onStreamStatusChanged3().distinctUntilChanged()
    }
}
