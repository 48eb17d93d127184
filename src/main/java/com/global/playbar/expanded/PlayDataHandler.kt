/*
 * Links a playbar data snapshot to the stream status. It waits for the stream to report its
 * status, then maps that status through PlayStreamStatusReducer. The reducer decides what to do
 * with the stream and which state update to return. Every dependency given here, plus the snapshot
 * supplied by PlayActionHandler's switchMap, is forwarded to that reducer.
 */
package com.global.playbar.expanded

import com.global.cast.api.CastSessionInteractor
import com.global.core.IResourceProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.guacamole.utils.time.TimeUtils
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataFactory
import com.global.playbar.data.PlaybarDataInteractor
import com.global.playbar.expanded.ExpandedPlaybarAction.PlayAction
import com.global.playbar.playback.MediaStreamInteractor
import io.reactivex.ObservableSource

/**
 * Listens to the stream status change and emits a 'reduced' state with these changes applied.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
internal class PlayDataHandler(
    private val stream: MediaStreamInteractor,
    private val schedulers: SchedulerProvider,
    private val castSessionInteractor: CastSessionInteractor,
    private val playbarStreamIdentifierProvider: PlaybarStreamIdentifierProvider,
    private val playbarDataFactory: PlaybarDataFactory,
    private val timeUtils: TimeUtils,
    private val action: PlayAction,
    private val analytics: PlaybarAnalytics,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider
) : (PlaybarDataInteractor<*>) -> ObservableSource<(ExpandedPlaybarState) -> ExpandedPlaybarState> {

    /**
     * Because only one status is taken, the returned source finishes after a single update. The
     * reducer's side effects on the stream and its analytics calls therefore run once per action.
     * The status is observed on the main scheduler before map, so the reducer is invoked on that
     * scheduler.
     */
    override fun invoke(data: PlaybarDataInteractor<*>): ObservableSource<(ExpandedPlaybarState) -> ExpandedPlaybarState> =
        stream.onStreamStatusChanged()
            //Only the first stream status event is handled here.
            .take(1)
            .subscribeOn(schedulers.background.toRx2Scheduler())
            .observeOn(schedulers.main.toRx2Scheduler())
            .map(
                PlayStreamStatusReducer(
                    castSessionInteractor,
                    data,
                    stream,
                    playbarStreamIdentifierProvider,
                    playbarDataFactory,
                    timeUtils,
                    action,
                    analytics,
                    messageBus,
                    resourceProvider
                )
            )
            .subscribeOn(schedulers.background.toRx2Scheduler())
}
