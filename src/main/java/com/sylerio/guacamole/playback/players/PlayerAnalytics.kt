/*
 * Reports Chromecast activity to Firebase analytics. startTracking registers a Cast session
 * listener on the main thread that logs session start, resume and end. It also starts two Rx
 * chains that run after the playback target switches to CAST: one logs a casting event with
 * station, brand and content-type parameters when a live stream starts playing, and the other logs
 * a stop event on any STOPPED status. stopTracking clears those chains and unregisters the
 * listener.
 */
package com.sylerio.guacamole.playback.players

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.global.core.analytics.IBackgroundAnalytics
import com.global.corecontracts.brand.IBrandPreferences
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.PlaybackTarget
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.utils.rx3.toRx2Observable
import com.google.android.gms.cast.framework.CastContext
import com.sylerio.audioservice.service.playback.cast.CastSessionManagerListener
import com.sylerio.guacamole.analytics.FirebaseAnalyticsFacade
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PlayerAnalytics @Inject constructor(
    private val castContext: CastContext,
    private val firebaseAnalytics: FirebaseAnalyticsFacade,
    private val streamObservableProvider: () -> IStreamObservable,
    private val playbackTargetObservableProvider: () -> Observable<PlaybackTarget>,
    internal val brandPreferences: IBrandPreferences,
    internal val localizationModel: ILocalizationModel
) : IBackgroundAnalytics {

    /**
     * Holds both Rx chains; clear() in stopTracking disposes them but keeps the container usable,
     * so a later startTracking can add new chains.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Kept as a single instance so the same object can be removed before it is added again, and
     * removed in stopTracking.
     */
    private val castSessionListener = object : CastSessionManagerListener() {
        override fun onCastSessionStarted() {
            castSessionConnected()
        }

        override fun onCastSessionEnded() {
            castDisconnected()
        }

        override fun onCastSessionResumed() {
            castSessionResumed()
        }
    }

    /**
     * Lazy, so the provider is first called when startTracking subscribes, not when the object is
     * constructed.
     */
    private val playbackTargetObservable: Observable<PlaybackTarget> by lazy {
        playbackTargetObservableProvider()
    }

    private val streamObservable: IStreamObservable by lazy {
        streamObservableProvider()
    }

    // Builds the casting event parameters from the brand's first current localisation id
    private val buildBundleForStationLocalisation =
        ObservableTransformer<BrandData, Bundle> {
            // switchMap drops a pending lookup when a newer brand arrives, and take(1) sends only
            // the id current at that moment. For example, brands A then B in quick succession give
            // only B's bundle if A's id has not yet arrived.
            it.switchMap { brand ->
                localizationModel.getCurrentLocalizationIdObservable(brand).toRx2Observable()
                    .take(1)
                    .map { it ->
                        return@map Bundle().apply {
                            putString("cc_station_id", it.toString())
                            putString("cc_brand_id", brand.id.toString())
                            // The HD preference is read synchronously when the bundle is built,
                            // giving "live_hd" when enabled and "live" otherwise.
                            if(brandPreferences.getHdAudioEnabled(brand).get()) {
                                putString(
                                    "cc_content_type",
                                    "live_hd"
                                )
                            }
                            else
                                putString(
                                    "cc_content_type",
                                    "live"
                                )
                        }
                    }
            }
        }

    override fun startTracking() {
        // Cast SessionManager listeners are managed on the main thread. Removing first keeps
        // repeated startTracking calls from registering the listener twice.
        Handler(Looper.getMainLooper()).post {
            castContext.sessionManager.removeSessionManagerListener(castSessionListener)
            castContext.sessionManager.addSessionManagerListener(castSessionListener)
        }



        // distinctUntilChanged stops a repeated CAST emission from restarting the inner stream
        // subscription. The cast to LiveStreamIdentifier below depends on the LIVE filter before
        // it.
        subscriptions.add(
            playbackTargetObservable
                .distinctUntilChanged()
                .filter { it == PlaybackTarget.CAST }
                .switchMap { playbackTarget ->
                    streamObservable.onStreamStatusChanged().toRx2Observable()
                        .filter { it.streamIdentifier.streamType == StreamType.LIVE }
                        .filter { it.state == StreamStatus.State.PLAYING }
                        .map { (it.streamIdentifier as LiveStreamIdentifier).brand }
                        .compose(buildBundleForStationLocalisation)
                }
                .subscribe {
                    logEvent("chromecast_casting", it)
                }
        )

        // Unlike the casting chain, this one reacts to STOPPED statuses of every stream type.
        subscriptions.add(
            playbackTargetObservable
                .distinctUntilChanged()
                .filter { it == PlaybackTarget.CAST }
                .switchMap { playbackTarget ->
                    streamObservable.onStreamStatusChanged().toRx2Observable()
                        .filter { it.state == StreamStatus.State.STOPPED }
                        .doOnNext {
                            // Logging runs as a side effect, so the subscribe below needs no
                            // consumer.
                            castStopped()
                        }
                }
                .subscribe()
        )

    }

    internal fun castSessionConnected() {
        logEvent("chromecast_session_connected", Bundle())
    }

    internal fun castSessionResumed() {
        logEvent("chromecast_session_resumed", Bundle())
    }

    internal fun castStopped() {
        logEvent("chromecast_stopped", Bundle())
    }

    internal fun castDisconnected() {
        logEvent("chromecast_session_disconnected", Bundle())
    }

    private fun logEvent(key: String, value: Bundle) {
        firebaseAnalytics.logEvent(key, value)
    }

    override fun stopTracking() {
        subscriptions.clear()
        // Posted to the main looper like the add, so it runs after any add still queued by an
        // earlier startTracking.
        Handler(Looper.getMainLooper()).post {
            castContext.sessionManager.removeSessionManagerListener(castSessionListener)
        }
    }
}
