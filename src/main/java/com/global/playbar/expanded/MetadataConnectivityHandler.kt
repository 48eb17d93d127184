/*
 * Turns a playbar data source into metadata reducers while reacting to connectivity. Invoking it
 * logs an open event, then combines connectivity, playback origin and metadata. Each combination
 * may show a no-internet message and then maps to an updateMetadata reducer whose connected flag
 * is true when online or when playing from a local origin. A metadata error shows the message and
 * is replaced by NO_INTERNET_CONNECTION, so the combined stream keeps running.
 */
package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataInteractor
import com.global.playbar.data.PlaybarMetadata
import com.global.playbar.expanded.ExpandedPlaybarReducers.updateMetadata
import com.global.playbar.playback.MediaStreamInteractor
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.Observables

internal class MetadataConnectivityHandler(
    private val analytics: PlaybarAnalytics,
    private val stream: MediaStreamInteractor,
    private val schedulers: SchedulerProvider,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider
) : (PlaybarDataInteractor<*>) -> ObservableSource<out (ExpandedPlaybarState) -> ExpandedPlaybarState> {

    override fun invoke(data: PlaybarDataInteractor<*>): ObservableSource<out (ExpandedPlaybarState) -> ExpandedPlaybarState> {
        // This runs once per invoke call, before anything subscribes.
        analytics.logOpenEvent(data.analyticsName, data.analyticsExtras)
        // No reducer is emitted until all three sources have emitted at least once.
        return Observables.combineLatest(
            stream.connectivityChanged,
            data.playbackOrigin,
            data.metadata
                .doOnError { showNoInternetConnectionMessage(messageBus, resourceProvider) }
                .onErrorReturnItem(PlaybarMetadata.NO_INTERNET_CONNECTION)
        ).doOnNext { (isConnected, origin) ->
            if (!isConnected && origin != AudioPlaybackOrigin.LOCAL) {
                // This runs on every combined emission while offline, so the message can appear
                // again on any metadata or origin change.
                showNoInternetConnectionMessage(messageBus, resourceProvider)
            }
        }.map { (isConnected, origin, metadata) ->
            updateMetadata(
                metadata!!,
                isConnected || origin == AudioPlaybackOrigin.LOCAL,
                data.controls
            )
        }.subscribeOn(schedulers.background.toRx2Scheduler())
    }
}
