/*
 * Reports Chromecast activity to Firebase analytics between startTracking and stopTracking.
 * Session start, resume and end come from the lifecycle listener, which is registered with the
 * Cast session manager on the main thread, and each becomes a fixed event with empty parameters.
 * While the playback target is cast, stream status changes log a casting event for live playback,
 * carrying station, brand and content type, and a stopped event for stops. Every subscription
 * lives in one CompositeDisposable that stopTracking clears.
 */
package com.global.cast.impl.analytics

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.global.analytics.api.FirebaseAnalyticsFacade
import com.global.cast.api.CastSessionInteractor
import com.global.cast.api.data.CastSessionLifecycle
import com.global.cast.api.data.PlaybackTarget
import com.global.core.analytics.IBackgroundAnalytics
import com.global.corecontracts.brand.IBrandPreferences
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.google.android.gms.cast.framework.CastContext

import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CastSessionAnalytics(
    private val castContext: CastContext,
    private val firebaseAnalytics: FirebaseAnalyticsFacade,
    private val streamObservableProvider: () -> IStreamObservable,
    private val schedulerProvider: SchedulerProvider,
    private val brandPreferences: IBrandPreferences,
    private val localizationModel: ILocalizationModel,
    private val castSessionInteractor: CastSessionInteractor,
    private val castSessionLifecycleListener: CastSessionLifecycleListener,
) : IBackgroundAnalytics {

    private val subscriptions = CompositeDisposable()
    /**
     * Resolved on first access, which happens only when the playback target first becomes CAST, so
     * the provider is never invoked if casting never happens.
     */
    private val streamObservable: IStreamObservable by lazy { streamObservableProvider.invoke() }

    override fun startTracking() {
        // Subscribed before the listener is registered below, so the listener's PublishSubject
        // already has a subscriber when the first session callback arrives; events are handled on
        // the background scheduler.
        subscriptions.add(castSessionLifecycleListener.observeCastSessionLifecycle()
            .observeOn(schedulerProvider.background)
            .subscribe {
                // Only STARTED, RESUMED and ENDED produce events; any other lifecycle value is
                // ignored.
                when (it) {
                    CastSessionLifecycle.STARTED -> castSessionConnected()
                    CastSessionLifecycle.RESUMED -> castSessionResumed()
                    CastSessionLifecycle.ENDED -> castDisconnected()
                    else -> {}
                }
            })

        // Posted to the main looper so registration runs on the main thread whatever thread
        // startTracking is called from.
        Handler(Looper.getMainLooper()).post {
            castContext.sessionManager.addSessionManagerListener(castSessionLifecycleListener)
        }

        // Each CAST emission restarts the inner status stream through switchMap; a live stream
        // reaching PLAYING logs one chromecast_casting event with that brand's station, brand and
        // content type.
        subscriptions.add(castSessionInteractor.observePlaybackTarget()
            .filter { it == PlaybackTarget.CAST }
            .switchMap {
                streamObservable.onStreamStatusChanged()
                    .filter { it.streamIdentifier.streamType == StreamType.LIVE }
                    .filter { it.state == StreamStatus.State.PLAYING }
                    .map { it.streamIdentifier as LiveStreamIdentifier }
                    .map { it.brand }
                    .compose(buildBundleForStationLocalisation)
            }
            .subscribe { logEvent("chromecast_casting", it) })

        // A separate chain logs chromecast_stopped for every STOPPED status while casting, with no
        // stream type filter; the work happens in doOnNext, so the empty subscribe only keeps the
        // chain alive.
        subscriptions.add(castSessionInteractor.observePlaybackTarget()
            .filter { it == PlaybackTarget.CAST }
            .switchMap {
                streamObservable.onStreamStatusChanged()
                    .filter { it.state == StreamStatus.State.STOPPED }
                    .doOnNext { castStopped() }
            }
            .subscribe())
    }

    internal fun castStopped() {
        logEvent("chromecast_stopped", Bundle())
    }

    // Builds the casting event parameters from the brand's current localisation id
    private val buildBundleForStationLocalisation = ObservableTransformer<BrandData, Bundle> { upstream ->
        upstream.switchMap { brand ->
            localizationModel.getCurrentLocalizationIdObservable(brand)
                .take(1)
                .map { stationId ->
                    Bundle().apply {
                        // take(1) uses only the first localization id per brand, so a later
                        // localization change for the same brand logs nothing; a new brand
                        // replaces a pending lookup through switchMap.
                        putString(
                            "cc_station_id",
                            stationId.toString()
                        )
                        putString(
                            "cc_brand_id",
                            brand.id.toString()
                        )
                        // The HD preference is read synchronously when the id arrives: true gives
                        // "live_hd", false gives "live".
                        putString(
                            "cc_content_type",
                            if (brandPreferences.getHdAudioEnabled(brand.id).get()) {
                                "live_hd"
                            } else {
                                "live"
                            }
                        )
                    }
                }
        }
    }

    private fun castSessionConnected() {
        logEvent("chromecast_session_connected", Bundle())
    }

    private fun castSessionResumed() {
        logEvent("chromecast_session_resumed", Bundle())
    }

    private fun castDisconnected() {
        logEvent("chromecast_session_disconnected", Bundle())
    }

    /**
     * Every event in this class goes through this single call to the Firebase facade.
     */
    private fun logEvent(name: String, params: Bundle) {
        firebaseAnalytics.logEvent(name, params)
    }

    /**
     * clear() disposes all three subscriptions but leaves the CompositeDisposable usable, so
     * startTracking can run again; listener removal is posted to the main thread like
     * registration.
     */
    override fun stopTracking() {
        subscriptions.clear()
        Handler(Looper.getMainLooper()).post {
            castContext.sessionManager.removeSessionManagerListener(castSessionLifecycleListener)
        }
    }

}
