/*
 * Applies the scrub position from an update-progress action. It clears the seeking flag, reads the
 * playbar data once, and then branches. Live data with a current show is switched to a
 * live-restart stream at the chosen position, passing a callback that shows a not-live message.
 * Any other data logs a scrub event and seeks within the current stream. The chain subscribes on
 * the background scheduler and delivers reducers on main.
 */
package com.global.playbar.expanded

import com.global.core.IResourceProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.streams.StreamInfo
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.LivePlaybarData
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.playback.MediaStreamInteractor

import io.reactivex.Observable
import java.io.Serializable

internal class UpdateStreamProgressEffect(
    private val stream: MediaStreamInteractor,
    private val playbarDataFactory: PlaybarDataFactory,
    private val schedulers: SchedulerProvider,
    private val playbarStreamIdentifierProvider: PlaybarStreamIdentifierProvider,
    private val analytics: PlaybarAnalytics,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider,
) {
    operator fun invoke(
        action: ExpandedPlaybarAction.UpdateStreamProgress,
        state: ExpandedPlaybarState,
    ): Observable<ExpandedPlaybarReducer> {
        // This runs when invoke is called, not on subscription, so the flag is cleared even if the
        // returned observable is never subscribed.
        stream.userIsSeeking(false)
        // take(1) keeps later playbar data updates from seeking again.
        return playbarDataFactory.playbarData()
            .take(1)
            .switchMap {  data ->
                if (data is LivePlaybarData && data.currentShow != null) {
                    // Seeking on a live show restarts it from the chosen position
                    val liveRestartIdentifier = playbarStreamIdentifierProvider.liveRestartIdentifier(
                        data.currentShow!!,
                        data.brand,
                    )
                    handleUpdatedStreamIdentifier(
                        stream,
                        schedulers,
                        StreamInfo(liveRestartIdentifier as StreamIdentifier<Serializable>),
                        action.position,
                    ) {
                        showNotLiveMessage(messageBus, resourceProvider)
                    }

                } else {
                    analytics.logScrubEvent(
                        type = data.analyticsName,
                        extras = data.analyticsExtras
                    )
                    // Reached for non-live data and for live data with no current show.
                    stream.updateStreamFromUser(action.position)
                    Observable.just(ExpandedPlaybarReducers.emptyReducer())
                }
            }

            .subscribeOn(schedulers.background.toRx2Scheduler())
            .observeOn(schedulers.main.toRx2Scheduler())
    }
}
