/*
 * Reports playback progress for one content id, gated twice. The feature flag switches the whole
 * pipeline on and off, and stream status decides whether this identifier is the one playing. Only
 * then are progress ticks throttled and sent.
 */
package com.global.playback_progress.domain

import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.IStreamProgressObservable.StreamProgressData
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * While the given stream plays and cross-device sync is on, reports its progress at most every
 * REPORT_INTERVAL_SECONDS. A failed report is dropped; the next one carries a newer position.
 */
class ReportPlaybackProgressUseCase(
    private val streamObservable: IStreamObservable,
    private val streamProgressObservable: IStreamProgressObservable,
    private val progressReporter: ProgressReporter,
    private val featureFlagProvider: FeatureFlagProvider
) {

    /**
     * switchMap drops the inner progress stream whenever the flag turns off. throttleFirst passes
     * one tick, then ignores others for ten seconds: ticks at 0 s, 3 s and 11 s report 0 s and 11
     * s. The Completable ends only when the flag observable ends.
     */
    operator fun <T : Serializable> invoke(contentId: String, identifier: StreamIdentifier<T>): Completable =
        featureFlagProvider.observeState(Feature.CROSS_DEVICE_SYNC)
            .switchMap { enabled -> if (enabled) progressOf(identifier) else Observable.empty<StreamProgressData>() }
            .throttleFirst(REPORT_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .flatMapCompletable { progress ->
                progressReporter.report(contentId, progress.currentProgressMillis.toLong(), progress.duration.toLong())
                    .onErrorComplete()
            }

    /**
     * distinctUntilChanged resubscribes to progress only when the playing stream switches to or
     * away from this identifier, not on every status update.
     */
    private fun <T : Serializable> progressOf(identifier: StreamIdentifier<T>): Observable<StreamProgressData> =
        streamObservable.onStreamStatusChanged()
            .map { it.streamIdentifier == identifier }
            .distinctUntilChanged()
            .switchMap { isThisStream ->
                if (isThisStream) streamProgressObservable.getStreamProgressObservable() else Observable.empty<StreamProgressData>()
            }

    private companion object {
        const val REPORT_INTERVAL_SECONDS = 10L
    }
}
