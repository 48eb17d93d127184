/*
 * Handles a play request by reading one snapshot of the playbar data and passing it to a fresh
 * PlayDataHandler. That handler waits for the stream status and returns the state update to apply.
 * This class only wires things together: it forwards its dependencies and the action to
 * PlayDataHandler unchanged. Subscription happens on the background scheduler, and delivery
 * happens on the main scheduler.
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
import com.global.playbar.expanded.ExpandedPlaybarAction.PlayAction
import com.global.playbar.playback.MediaStreamInteractor
import io.reactivex.Observable

/**
 * Syphons an incoming PlayAction to the stream to start both the stream and update our state with
 * relevant changes once these have been applied.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
internal class PlayActionHandler(
    private val playbarDataFactory: PlaybarDataFactory,
    private val schedulers: SchedulerProvider,
    private val stream: MediaStreamInteractor,
    private val castSessionInteractor: CastSessionInteractor,
    private val playbarStreamIdentifierProvider: PlaybarStreamIdentifierProvider,
    private val timeUtils: TimeUtils,
    private val analytics: PlaybarAnalytics,
    private val messageBus: IMessageBus,
    private val resourceProvider: IResourceProvider
) : (PlayAction, ExpandedPlaybarState) -> Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> {

    /**
     * take(1) means later playbar-data changes do not rerun the play logic, so one action leads to
     * at most one play, resume or stop decision. A new PlayDataHandler is built on each call and
     * captures this action, including its currentPosition. switchMap flattens that handler's
     * single update into the returned observable.
     */
    override fun invoke(
        action: PlayAction,
        state: ExpandedPlaybarState
    ): Observable<(ExpandedPlaybarState) -> ExpandedPlaybarState> =
        playbarDataFactory.playbarData()
            .take(1)
            .switchMap(
                PlayDataHandler(
                    stream,
                    schedulers,
                    castSessionInteractor,
                    playbarStreamIdentifierProvider,
                    playbarDataFactory,
                    timeUtils,
                    action,
                    analytics,
                    messageBus,
                    resourceProvider
                )::invoke
            )
            .subscribeOn(schedulers.background.toRx2Scheduler())
            .observeOn(schedulers.main.toRx2Scheduler())
}
